/*
 * Serializable feed item for the top-rating block: all four payload fields are nullable, and its
 * view type is always RATING_TOP.
 */
package ru.jaltatec.app.core.networking.feedScreen.rating.events.topRatingEvent

import kotlinx.serialization.Serializable
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

@Serializable
data class FeedTopRatingEvent(
    val title: FeedTopRatingTittle?,
    val subjectId: Long?,
    val topRankingPlace: FeedTopRankingPlaces?,
    val topRankingDynamic: FeedTopRankingDynamic?
) : FeedItem() {
    /**
     * Built from the view-type ordinal, so every instance gets the same id.
     */
    override val itemId: Long
        get() = viewType.ordinal.toLong()
    override val viewType: ViewType
        get() = ViewType.RATING_TOP
}
