package ru.jaltatec.app.core.networking.requests

import kotlinx.serialization.Serializable

/**
 * Body of sendMessage: a new comment, a reply when parentCommentId is set.
 */
@Serializable
data class AddCommentRequest(
    val message: String,
    val parentCommentId: String? = null,
    val eventSign: String? = null,
    val eventUrl: String? = null
)
