package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

@Serializable
data class Likes(
    val externalId: String?,
    var iconsVotes: List<ReactionType>?,
    var userVote: ReactionType?,
    var countWithoutUser: Int?
) : java.io.Serializable {
    /**
     * Constants are serialized by their names, so renaming one changes the value expected in the
     * data.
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
