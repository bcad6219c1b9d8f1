package ru.jaltatec.app.ui.main.sections.weeklyDaybook.data

import ru.jaltatec.app.core.networking.responses.Hours
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

data class DayBookEmptyLessonItem(
    val number: Int?,
    val hours: Hours?
) : FeedItem() {
    /**
     * Captured once at construction. itemId is declared in the body, so it is outside the
     * data-class equals and hashCode it is built from.
     */
    override val itemId: Long = this.hashCode().toLong()
    override val viewType: ViewType = ViewType.WEEKLY_DAY_BOOK_EMPTY_LESSON
}
