package ru.jaltatec.app.core.networking.feedScreen.rating.events.topRatingEvent

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

import ru.jaltatec.app.core.networking.globalModels.Trend
import ru.jaltatec.app.core.networking.responses.ContextPerson

/**
 * How one student's average mark changed, with the student's avatar. The entry of the selected
 * person has isContextUser set.
 */
@Serializable
data class FeedTopAverageMarkChange(
    val imageUrl: String? = null,
    @SerialName("isContextUser") private val contextUser: Boolean = false,
    val averageMarkChange: AverageMarkChange? = null
) {
    /**
     * Set on the app side for the letter-avatar fallback; not part of the response.
     */
    @Transient
    var contextPerson: ContextPerson? = null

    fun isContextUser(): Boolean = contextUser

    @Serializable
    data class AverageMarkChange(
        val value: String? = null,
        val trend: Trend? = null
    )
}
