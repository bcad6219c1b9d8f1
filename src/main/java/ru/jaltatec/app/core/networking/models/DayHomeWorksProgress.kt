/*
 * Feed item holding a day's homework completion counts, from which it derives a percentage. Its
 * equality and itemId both come from a hash of all fields plus that percentage, so they change
 * whenever updateProgress alters the completed count.
 */
package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

@Serializable
data class DayHomeWorksProgress(var totalLessonsWithHomeworksCount: Int? = null, var completedLessonsWithHomeworksCount: Int? = null, var lessonWithHomeworksIds: List<Long>? = null) : FeedItem(){
    override val viewType = ViewType.FEED_HOMEWORK_PROGRESS

    // A missing total is treated as 1
    val completePercent: Int get() = totalLessonsWithHomeworksCount
            ?.let {
                // A zero total yields 0 rather than dividing by zero; otherwise, for example, 3
                // completed of 4 gives 75, and with a null total 2 completed gives 200.
                when(it) {
                    0 -> 0
                    else -> ((completedLessonsWithHomeworksCount ?: 0).toDouble() / it * 100).toInt()
                }
            } ?: ((completedLessonsWithHomeworksCount ?: 0).toDouble() * 100).toInt()

    /**
     * True only when both counts are known, even if the ids list is null.
     */
    val exists: Boolean
        get() = totalLessonsWithHomeworksCount != null && completedLessonsWithHomeworksCount != null

    override val itemId: Long
        get() = hashCode().toLong()

    /**
     * Equality compares hash codes alone, which cover both counts, the ids list and the
     * percentage.
     */
    override fun equals(other: Any?): Boolean {
        return other is DayHomeWorksProgress && other.hashCode() == this.hashCode()
    }

    override fun hashCode(): Int {
        // Null counts and a null list each contribute 0 to the hash.
        var result = totalLessonsWithHomeworksCount ?: 0
        result = 31 * result + (completedLessonsWithHomeworksCount ?: 0)
        result = 31 * result + (lessonWithHomeworksIds?.hashCode() ?: 0)
        result = 31 * result + completePercent
        return result
    }

    /**
     * A null completed count stays null either way.
     */
    fun updateProgress(isComplete: Boolean) {
        completedLessonsWithHomeworksCount = if(isComplete) completedLessonsWithHomeworksCount?.inc() else completedLessonsWithHomeworksCount?.dec()
    }

}
