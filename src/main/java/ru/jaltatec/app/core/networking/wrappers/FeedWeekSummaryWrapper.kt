/*
 * Wraps a list of week summaries and an optional date as one serializable feed entry named
 * "WeekSummary", shown as a week-summary row.
 */
package ru.jaltatec.app.core.networking.wrappers

import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.customSerializers.LocalDateSerializer
import ru.jaltatec.app.core.networking.feedScreen.FeedElement
import ru.jaltatec.app.core.networking.models.WeekSummary
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

@SerialName("WeekSummary")
@Serializable
data class FeedWeekSummaryWrapper(val content: Content) : FeedItem(), FeedElement {
    /**
     * Taken from the data-class hashCode, so wrappers with equal content share an id and any
     * content change alters it.
     */
    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.WEEK_SUMMARY_WRAPPER

    @Serializable
    data class Content(
        val items: List<WeekSummary>,
        @Serializable(with = LocalDateSerializer::class)
        val date: LocalDate? = null
    )
}
