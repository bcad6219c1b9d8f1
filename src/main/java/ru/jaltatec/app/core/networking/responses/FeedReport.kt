package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.feedScreen.FeedElement
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Report card of the feed: how the average marks of the subjects changed. A tap opens the grades
 * report.
 */
@SerialName("Report")
@Serializable
data class FeedReport(
    val averageMarksReports: List<FeedAverageMarkReport>? = null
) : FeedItem(), FeedElement {
    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.FEED_REPORT

    /**
     * True when there are changes and every one of them is a fall.
     */
    fun hasOnlyDownTrend(): Boolean =
        !averageMarksReports.isNullOrEmpty() && averageMarksReports.all { it.averageMarkTrend == "Down" }

    fun hasOnlyUpTrend(): Boolean =
        !averageMarksReports.isNullOrEmpty() && averageMarksReports.all { it.averageMarkTrend == "Up" }
}

/**
 * A subject's average mark with its trend ("Up" or "Down") and knowledge area.
 */
@Serializable
data class FeedAverageMarkReport(
    val averageMark: Double? = null,
    val averageMarkTrend: String? = null,
    val knowledgeArea: String? = null
)
