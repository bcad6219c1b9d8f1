/*
 * Holds a serializable comment that also acts as a feed row, picking its row type from level; -1
 * defaults mark unset fields.
 */
package ru.jaltatec.app.core.networking.models

import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.customSerializers.OffsetDateTimeSerializer
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

@Serializable
data class PostComment(
    val id: Long = -1,
    val parentCommentId: Long = -1,
    val authorID: Long = -1,
    var author: CommentUser = CommentUser(id = -1),
    val replyUserID: Long? = -1,
    @Serializable(OffsetDateTimeSerializer::class)
    val createdDateTime: OffsetDateTime? = null,
    var level: Int = -1,
    val text: String = "",
    val hasPrevious: Boolean = true,
    val isDeleted: Boolean = false,
    val comments: List<PostComment>? = emptyList(),
    var lastId: Long = -1,
) : FeedItem(), java.io.Serializable {
    /**
     * Derived from the data-class hash, so it changes when mutable fields such as level or lastId
     * change.
     */
    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = when (level) {
            // Levels 1 and 2 map to comment rows; any other level, including the default -1, gives
            // the show-previous row.
            1 -> ViewType.POST_COMMENT_1_LEVEL
            2 -> ViewType.POST_COMMENT_2_LEVEL
            else -> ViewType.POST_COMMENT_SHOW_PREV
        }

    /**
     * Checks only the three ids against their -1 defaults and ignores every other field.
     */
    fun isEmpty(): Boolean =
        id == -1L && authorID == -1L && author.id == -1L

}
