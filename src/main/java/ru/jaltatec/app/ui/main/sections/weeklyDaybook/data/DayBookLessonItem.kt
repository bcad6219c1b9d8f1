/*
 * Feed row for one lesson, with a view type that callers may override.
 */
package ru.jaltatec.app.ui.main.sections.weeklyDaybook.data

import ru.jaltatec.app.core.networking.models.Lesson
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

data class DayBookLessonItem(
    val lesson: Lesson,
    override val viewType: FeedItem.ViewType = FeedItem.ViewType.WEEKLY_DAY_BOOK_LESSON
) : FeedItem() {
    // Computed while itemId itself is still 0; hashCode() depends on it afterwards
    override val itemId: Long = this.hashCode().toLong()


    override fun equals(other: Any?): Boolean = other is DayBookLessonItem && other.hashCode() == this.hashCode()

    override fun hashCode(): Int {
        var result = lesson.hashCode()
        result = 31 * result + viewType.hashCode()
        // itemId comes only from the lesson's hash and viewType, so items whose lessons hash the
        // same and whose viewType matches still hash, and so compare, equal.
        result = 31 * result + itemId.hashCode()
        return result
    }
}
