/*
 * Models a feed entry decoded with kotlinx.serialization, also marked java.io.Serializable, and
 * shown in the feed as a FeedItem. Almost every field is nullable with a default, and the computed
 * properties turn those nulls into values the feed can use: a fallback id, a read key chosen by
 * entry type, a comment flag and a filtered attachment list.
 */
package ru.jaltatec.app.core.networking.responses

import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.customSerializers.OffsetDateTimeSerializer
import ru.jaltatec.app.core.networking.models.Attachment
import ru.jaltatec.app.core.networking.models.Likes
import ru.jaltatec.app.core.networking.models.MessengerEntryPoint
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Only type and attachmentFiles lack defaults, so code constructing a Post must pass both;
 * attachmentFiles may still be null.
 */
@Serializable
data class Post(
    val id: Long? = null,
    val type: NotificationType,
    val eventKey: String? = null,
    val topicEventKey: String? = null,
    val eventSign: String? = null,
    val eventUrl: String? = null,

    val title: String? = null,
    val subtitle: String? = null,
    val text: String? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val createdDateTime: OffsetDateTime? = null,
    val previewUrl: String? = null,

    var isNew: Boolean? = true,

    val commentsCount: Int? = null,
    val authorImageUrl: String? = null,
    val authorName: String? = null,
    val attachmentFiles: List<Attachment>?,

    val content: String? = null,
    val details: String? = null,
    val invitationId: Long? = null,
    val likes: Likes? = null,
    val unsubscribeIsPossible: Boolean? = null,

    val publicClubId: Long? = null,
    val topicLogoUrl: String? = null,
    val messengerEntryPoint: MessengerEntryPoint? = null
) : FeedItem(), java.io.Serializable {
    companion object {
        const val SERIALIZABLE_NAME = "NewPost"
    }

    enum class NotificationType {
        Notification,
        Post
    }

    /**
     * A missing id becomes 0, so all such entries share one itemId.
     */
    override val itemId: Long
        get() = id ?: 0
    override val viewType: ViewType
        get() = ViewType.POST

    // Posts are read by their topic key, notifications by their own key
    val eventKeyForRead: String?
        get() = when (type) {
            NotificationType.Post -> topicEventKey
            else -> eventKey
        }

    /**
     * A null count counts as zero: 3 gives true, while null or 0 gives false.
     */
    fun hasComments(): Boolean = (commentsCount ?: 0) > 0

    /**
     * Keeps attachments whose fileName is non-empty, and stays null rather than empty when
     * attachmentFiles is null.
     */
    val namedAttachments: List<Attachment>?
        get() = attachmentFiles?.filter { !it.fileName.isNullOrEmpty() }


    override val serializableName: String
        get() = SERIALIZABLE_NAME
}
