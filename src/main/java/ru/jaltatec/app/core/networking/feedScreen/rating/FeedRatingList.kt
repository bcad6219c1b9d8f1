package ru.jaltatec.app.core.networking.feedScreen.rating

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.feedScreen.rating.events.FeedGroupRatingBySubjectEvent
import ru.jaltatec.app.core.networking.feedScreen.rating.events.topRatingEvent.FeedTopRatingEvent

/**
 * Rating cards of the feed.
 */
@Serializable
data class FeedRatingList(
    val topRating: List<FeedTopRatingEvent>? = null,
    val groupRatingBySubject: List<FeedGroupRatingBySubjectEvent>? = null
)
