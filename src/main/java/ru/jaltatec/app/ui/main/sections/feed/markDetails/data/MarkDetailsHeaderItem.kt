package ru.jaltatec.app.ui.main.sections.feed.markDetails.data

import ru.jaltatec.app.core.networking.markDetailsScreen.MarkDetailsResponse
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Header row of the mark details list. animatePushWidget is true until the selling push has been
 * shown animated once.
 */
data class MarkDetailsHeaderItem(
    val response: MarkDetailsResponse?,
    val animatePushWidget: Boolean
) : FeedItem() {
    override val itemId: Long
        get() = hashCode().toLong()
    override val viewType: ViewType
        get() = ViewType.MARK_DETAILS_HEADER
}
