/*
 * Feed row for one weekly daybook day; its identity rests on date and homework progress only.
 */
package ru.jaltatec.app.ui.main.sections.weeklyDaybook.data

import ru.jaltatec.app.core.networking.models.DayHomeWorksProgress
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

data class DayBookDayItem(
    val date: Long? = null,
    val dayHomeWorksProgress: DayHomeWorksProgress? = null,
    val lessonsToday: Int? = null
) : FeedItem() {

    // Captured once at construction
    override val itemId: Long = this.hashCode().toLong()


    override val viewType: ViewType = ViewType.WEEKLY_DAY_BOOK_DAY

    override fun equals(other: Any?): Boolean = other is DayBookDayItem && other.hashCode() == this.hashCode()

    /**
     * lessonsToday is left out, so items that differ only in lesson count are equal and share an
     * itemId.
     */
    override fun hashCode(): Int {
        var result = date?.hashCode() ?: 0
        result = 31 * result + (dayHomeWorksProgress?.hashCode() ?: 0)
        return result
    }

    /**
     * A null count counts as zero and gives false.
     */
    val lessonsExists: Boolean
        get() = (lessonsToday ?: 0) > 0
}
