package ru.jaltatec.app.core.networking.feedScreen.rating.events.topRatingEvent

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.globalModels.RatingTrend

/**
 * Title of the top rating card with the trend shown beside it.
 */
@Serializable
data class FeedTopRatingTittle(
    val value: String? = null,
    val trend: RatingTrend? = null
)
