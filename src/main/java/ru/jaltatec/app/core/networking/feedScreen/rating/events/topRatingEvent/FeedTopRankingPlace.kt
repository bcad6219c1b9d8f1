/*
 * Serializable model of one ranking place, with an image URL and a context-user flag.
 */
package ru.jaltatec.app.core.networking.feedScreen.rating.events.topRatingEvent

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.responses.ContextPerson

@Serializable
data class FeedTopRankingPlace(
    val place: Int?,
    val imageUrl: String?,
    val isContextUser: Boolean = false
) {
    /**
     * Declared in the body, so it starts null and is left out of the data class's equals,
     * hashCode, copy and toString.
     */
    var contextPerson: ContextPerson? = null
}
