package ru.jaltatec.app.core.networking.requests

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.models.Likes

/**
 * The reaction the user sets on a post.
 */
@Serializable
data class LikesRequest(
    val reactionType: Likes.ReactionType
)
