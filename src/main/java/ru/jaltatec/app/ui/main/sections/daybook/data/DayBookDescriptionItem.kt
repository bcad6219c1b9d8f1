package ru.jaltatec.app.ui.main.sections.daybook.data

import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Last row of the day's lessons for unpaid users: what the paid version shows, with a button to
 * the payment screen.
 */
class DayBookDescriptionItem : FeedItem() {
    override val itemId: Long
        get() = ID

    override val viewType: ViewType
        get() = ViewType.DAY_BOOK_DESCRIPTION

    override fun equals(other: Any?): Boolean = other is DayBookDescriptionItem

    override fun hashCode(): Int = ID.toInt()

    companion object {
        private const val ID = -2L
    }
}
