package ru.jaltatec.app.core.networking.responses

import ru.jaltatec.app.core.networking.models.PostComment

/**
 * A row of an announcement's comment thread. level is 1 for a comment, 2 for a reply and -1 for
 * the "show earlier replies" placeholder, which carries only parentCommentId and lastID (the
 * oldest reply loaded so far). createdDateTime is in seconds.
 */
data class Comment(
    val id: Long = -1,
    val parentCommentId: Long = -1,
    val authorID: Long = -1,
    var author: CommentUser = CommentUser(id = -1),
    val createdDateTime: Long? = null,
    var level: Int = -1,
    val text: String = "",
    val hasPrevious: Boolean = true,
    val isDeleted: Boolean = false,
    val comments: List<Comment>? = emptyList(),
    var lastID: Long = -1
) : java.io.Serializable {

    /**
     * True only for a row with no ids, such as the placeholder.
     */
    fun isEmpty(): Boolean = id == -1L && authorID == -1L && author.id == -1L

    companion object {
        /**
         * The thread as the comments endpoint returns it (PostComment) in the announcement form.
         */
        fun from(comment: PostComment): Comment = Comment(
            id = comment.id,
            parentCommentId = comment.parentCommentId,
            authorID = comment.authorID,
            author = comment.author,
            createdDateTime = comment.createdDateTime?.toEpochSecond(),
            level = comment.level,
            text = comment.text,
            hasPrevious = comment.hasPrevious,
            isDeleted = comment.isDeleted,
            comments = comment.comments?.map { from(it) },
            lastID = comment.lastId
        )
    }
}
