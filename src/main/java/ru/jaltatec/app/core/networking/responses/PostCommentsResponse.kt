package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.models.CommentUser
import ru.jaltatec.app.core.networking.models.PostComment

/**
 * A page of a comment thread. Comments carry only authorID; participants hold the authors.
 */
@Serializable
data class PostCommentsResponse(
    val eventKey: String? = null,
    val currentUser: CommentUser? = null,
    val hasPrevious: Boolean? = null,
    val comments: List<PostComment>? = null,
    val participants: List<CommentUser>? = null
) : BaseResponse()
