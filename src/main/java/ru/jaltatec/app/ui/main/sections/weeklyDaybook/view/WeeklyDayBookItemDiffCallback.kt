/*
 * Computes RecyclerView diffs between two weekly daybook feed lists, and a null list counts as
 * empty. DiffUtil first pairs rows by viewType, then compares paired rows with equals, and for
 * rows that changed asks for a Bundle payload. Lesson rows yield a payload only when homework
 * completion is what changed, while day rows yield the progress counters that differ.
 */
package ru.jaltatec.app.ui.main.sections.weeklyDaybook.view

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import ru.jaltatec.app.core.networking.models.HomeWork
import ru.jaltatec.app.core.networking.models.DayHomeWorksProgress
import ru.jaltatec.app.core.networking.models.Lesson
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.data.DayBookDayItem
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.data.DayBookLessonItem

class WeeklyDayBookItemDiffCallback(
    private val oldList: List<FeedItem>?,
    private val newList: List<FeedItem>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList?.size ?: 0

    override fun getNewListSize(): Int = newList?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows pair whenever their viewType values match and no identifier is compared, so two
        // different lessons at matched positions count as one changed item.
        return oldList?.get(oldItemPosition)?.viewType == newList?.get(newItemPosition)?.viewType
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList?.get(oldItemPosition) == newList?.get(newItemPosition)
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Bundle? {
        // The new item is cast to the old item's class below, so only pairs of the same view type
        // go on to those casts.
        if(newList?.get(newItemPosition)?.viewType != oldList?.get(oldItemPosition)?.viewType)return null

        return when (val oldItem = oldList?.get(oldItemPosition)) {
            is DayBookLessonItem -> {
                getDayBookLessonItemChangedPayload(oldItem, newList?.get(newItemPosition) as DayBookLessonItem)
            }
            is DayBookDayItem -> {
                getDayBookDayItemChangedPayload(oldItem, newList?.get(newItemPosition) as DayBookDayItem)
            }
            else -> {
                null
            }
        }
    }

    // A payload is produced only when the homework completion is the sole change of the lesson.
    private fun getDayBookLessonItemChangedPayload(
        oldItem: DayBookLessonItem,
        newItem: DayBookLessonItem
    ): Bundle? = newItem.lesson.copy(
        homework = newItem.lesson.homework?.copy(isCompleted = oldItem.lesson.homework?.isCompleted)
    ).let { lessonWithSameHomeworkCompletion ->
        if (lessonWithSameHomeworkCompletion == oldItem.lesson && newItem.lesson.homeWorkExists())
            // The value is the new completion flag, which may be null since isCompleted is read
            // through a nullable homework.
            bundleOf("homework_completion" to newItem.lesson.homework?.isCompleted)
        else
            null
    }

    /**
     * Different dates give no payload; otherwise only progress fields whose values differ are put,
     * and a null progress reads as 0. Example: completePercent going from 40 to 60 with equal
     * counts yields a Bundle holding only completePercent=60, and no differences yield an empty
     * Bundle, not null.
     */
    private fun getDayBookDayItemChangedPayload(
        oldItem: DayBookDayItem,
        newItem: DayBookDayItem
    ): Bundle? {
        if (newItem.date != oldItem.date) return null
        val oldProgress = oldItem.dayHomeWorksProgress
        val newProgress = newItem.dayHomeWorksProgress
        return bundleOf().apply {
            if (oldProgress?.completePercent != newProgress?.completePercent) {
                putInt("completePercent", newProgress?.completePercent ?: 0)
            }
            if (oldProgress?.totalLessonsWithHomeworksCount != newProgress?.totalLessonsWithHomeworksCount) {
                putInt("totalHomeWorksCount", newProgress?.totalLessonsWithHomeworksCount ?: 0)
            }
            if (oldProgress?.completedLessonsWithHomeworksCount != newProgress?.completedLessonsWithHomeworksCount) {
                putInt(
                    "completedHomeWorksCount",
                    newProgress?.completedLessonsWithHomeworksCount ?: 0
                )
            }
        }
    }
}
