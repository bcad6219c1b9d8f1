/*
 * Feed row for a weekly daybook day carrying only a date, which alone decides equality and itemId.
 */
package ru.jaltatec.app.ui.main.sections.weeklyDaybook.data

import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

data class DayBookDaySimpleItem(
    val date: Long? = null
) : FeedItem() {
    /**
     * Recomputed on each read; a null date yields 0.
     */
    override val itemId: Long get() = this.hashCode().toLong()

    override val viewType: ViewType = ViewType.WEEKLY_DAY_BOOK_DAY_SIMPLE

    override fun equals(other: Any?): Boolean = other is DayBookDaySimpleItem && other.hashCode() == this.hashCode()

    override fun hashCode(): Int {
        var result = date?.hashCode() ?: 0
        return result
    }

}
