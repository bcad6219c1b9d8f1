package ru.jaltatec.app.core.networking.ratingBySubjectScreen

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.responses.ContextPerson

/**
 * One person of the top of average mark changes of a group: the change, the avatar and whether it
 * is the user.
 */
@Serializable
data class TopAverageMarkChange(
    val averageMarkChange: RatingAverageMarkChange? = null,
    val imageUrl: String? = null,
    val isContextUser: Boolean = false
) : java.io.Serializable {
    /**
     * Set on the client for the user's own entry (initials of the letter avatar). Outside the
     * constructor, so equals and copy ignore it.
     */
    var contextPerson: ContextPerson? = null
}
