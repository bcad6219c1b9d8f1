package ru.jaltatec.app.core.networking.feedScreen.rating.events

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.globalModels.RatingTrend
import ru.jaltatec.app.core.networking.models.Subject
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * How the person's class moved in the rating of one subject; a tap opens the rating by subject.
 */
@Serializable
data class FeedGroupRatingBySubjectEvent(
    val subject: Subject? = null,
    val trend: RatingTrend? = null,
    val group: FeedGroup? = null
) : FeedItem() {
    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.FEED_GROUP_RATING_BY_SUBJECT
}
