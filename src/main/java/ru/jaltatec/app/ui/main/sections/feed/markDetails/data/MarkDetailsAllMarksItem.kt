package ru.jaltatec.app.ui.main.sections.feed.markDetails.data

import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * The "all marks of the subject" button at the end of the mark details list; buttonText comes
 * from the server, null gives the default text.
 */
data class MarkDetailsAllMarksItem(
    val buttonText: String?
) : FeedItem() {
    override val itemId: Long
        get() = hashCode().toLong()
    override val viewType: ViewType
        get() = ViewType.MARK_DETAILS_ALL_MARKS
}
