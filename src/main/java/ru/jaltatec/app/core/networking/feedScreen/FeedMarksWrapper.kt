/*
 * Serializable feed entry holding optional recent mark wrappers and an optional period, which the
 * feed shows with the recent-marks view type.
 */
package ru.jaltatec.app.core.networking.feedScreen

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.responses.Period
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.recentMarks.data.FeedRecentMarkWrapper

@Serializable
data class FeedMarksWrapper(
    val recentMarkWrappers: List<FeedRecentMarkWrapper>?,
    val period: Period?
) : FeedItem() {
    /**
     * Widened from the data-class hash of both fields, so equal contents give equal ids and any
     * content change gives a new one.
     */
    override val itemId: Long
        get() = hashCode().toLong()
    override val viewType: ViewType
        get() = ViewType.FEED_RECENT_MARKS_WRAPPER
    override val serializableName: String
        get() = "FeedMarksWrapper"
}
