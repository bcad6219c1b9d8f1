/*
 * Binds a row for an empty lesson slot: a label built from the lesson number and a time line
 * showing the range text of the item's hours.
 */
package ru.jaltatec.app.ui.main.sections.weeklyDaybook.view

import android.view.View
import android.widget.TextView
import ru.jaltatec.app.R
import ru.jaltatec.app.core.setTextOrHide
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.data.DayBookEmptyLessonItem

class DayBookEmptyLessonItemHolder(val view: View) : FeedItemHolder<DayBookEmptyLessonItem>(view) {
    override fun applyData(data: DayBookEmptyLessonItem?, paid: Boolean) {
        view.findViewById<TextView>(R.id.lessonTextView).text = view.context.getString(R.string.lesson_is_empty, data?.number)
        val dateTextView = view.findViewById<TextView>(R.id.dateTextView)
        dateTextView.setTextOrHide(data?.hours?.rangeString)
        // Applied after setTextOrHide, so the time line shows only when hours exist and are not
        // empty; a null item or null hours hides it.
        dateTextView.setVisibility(data != null && data.hours?.isEmpty() == false)
    }
}
