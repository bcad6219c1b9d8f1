/*
 * Decodes likes data with kotlinx.serialization as a BaseResponse subtype; all three fields are
 * nullable, so callers must handle null.
 */
package ru.jaltatec.app.core.networking.feedScreen

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.models.Likes
import ru.jaltatec.app.core.networking.responses.BaseResponse

@Serializable
data class LikesResponse(
    val iconsVotes: List<Likes.ReactionType>?,
    val userVote: Likes.ReactionType?,
    val countWithoutUser: Int?,
) : BaseResponse()
