/*
 * Holds comments for an event key, with the current user, the participants and an earlier-page
 * flag.
 */
package ru.jaltatec.app.core.networking.responses

data class AdsCommentsResponse(
    val eventKey: String?,
    val currentUser: CommentUser?,
    val hasPrevious: Boolean?,
    val comments: List<Comment>?,
    val participants: List<CommentUser>?
)
