/*
 * Models one item's reactions as the others' count plus the user's own vote, so countWithoutUser 4
 * with a vote gives count 5.
 */
package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

@Serializable
data class Likes(
    val externalId: String?,
    var iconsVotes: List<ReactionType>?,
    var userVote: ReactionType?,
    var countWithoutUser: Int?
) : java.io.Serializable {
    /** Everyone's reactions: the others' and the user's own. */
    val count: Int
        get() = (countWithoutUser ?: 0) + if (userVote != null) 1 else 0

    /**
     * Serves both the iconsVotes list and the single userVote.
     */
    enum class ReactionType {
        Like,
        Heart,
        Ok,
        Laughing,
        Surprised,
        Sad,
        Angry
    }
}
