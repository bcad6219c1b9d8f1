package ru.jaltatec.app.ui.main.sections.feed.markDetails.data

import ru.jaltatec.app.core.networking.models.Category
import ru.jaltatec.app.core.networking.models.MarkDetails
import ru.jaltatec.app.core.networking.models.MessengerEntryPoint
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * The mark itself with its class distribution. A double mark gets the two-ring row, any other the
 * single-ring row. transitionName is the shared element name the screen was opened with.
 */
data class MarkDetailsMarkItem(
    val markDetails: MarkDetails,
    val categories: List<Category>?,
    val messengerEntryPoint: MessengerEntryPoint?,
    val transitionName: String?
) : FeedItem() {
    override val itemId: Long
        get() = hashCode().toLong()
    override val viewType: ViewType
        get() = if (markDetails.isDoubleMark) ViewType.MARK_DETAILS_DOUBLE_MARK else ViewType.MARK_DETAILS_SINGLE_MARK
}
