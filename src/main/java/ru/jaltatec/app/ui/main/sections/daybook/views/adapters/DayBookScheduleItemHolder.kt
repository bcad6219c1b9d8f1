/*
 * Binds one lesson row of the diary list. applyData fills the subject line, time and place, theme,
 * homework and marks; homework text and marks depend on paid. It ends by clearing any progress
 * state. Row taps go to the FeedItemClickListener. Checkbox taps go to lessonCompleteClick only
 * when that listener is also a ScheduleItemClickListener, and the holder is passed along so the
 * caller can run displayProgress on this row while the request is in flight. Rows are recycled, so
 * each bind resets every view it touches.
 */
package ru.jaltatec.app.ui.main.sections.daybook.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat

import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.models.Lesson
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.MarkBackgroundFactory
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

/**
 * One lesson of the day: number and subject, time and place (or "cancelled"), homework with its
 * completion checkbox, and marks. Homework text and marks are shown to paid users only.
 */
class DayBookScheduleItemHolder(
    val view: View,
    private val feedItemClickListener: FeedItemClickListener
) : FeedItemHolder<Lesson>(view) {

    /**
     * Extra callback for the completion checkbox. The holder casts to it at click time, so a plain
     * FeedItemClickListener simply receives no completion events.
     */
    interface ScheduleItemClickListener : FeedItemClickListener {
        fun lessonCompleteClick(lesson: Lesson, holder: DayBookScheduleItemHolder)
    }

    override fun applyData(data: Lesson?, paid: Boolean) {
        view.setOnClickListener { feedItemClickListener.feedItemClick(data, it) }
        // Only the present parts are joined. Number 3 and subject Maths give "3. Maths"; a missing
        // number gives just "Maths".
        view.findViewById<TextView>(R.id.subject).text =
            listOfNotNull(data?.number?.toString(), data?.subject?.name).joinToString(". ")
        view.findViewById<TextView>(R.id.dateTextView).text = getTimeAndPlace(data)
        view.findViewById<TextView>(R.id.theme).run {
            text = data?.theme
            // The theme line is hidden when the theme is null or empty.
            setVisibility(!data?.theme.isNullOrEmpty())
        }
        showHomework(data, paid)
        showMarks(data, paid)
        // Clears any progress state a recycled row was left in.
        displayProgress(false)
    }

    /**
     * Swaps the checkbox for a progress bar while the completion request runs.
     */
    fun displayProgress(show: Boolean) {
        view.findViewById<ProgressBar>(R.id.homeworkCompleteProgress).setVisibility(show)
        // INVISIBLE rather than GONE keeps the checkbox's space in the layout while the progress
        // bar shows.
        view.findViewById<AppCompatCheckBox>(R.id.homeworkCompleteButton).visibility =
            if (show) View.INVISIBLE else View.VISIBLE
    }

    private fun getTimeAndPlace(lesson: Lesson?): String {
        if (lesson == null) return ""
        val parts = mutableListOf<String>()
        val hours = lesson.hours
        // Precomputed hours take priority. Otherwise both timestamps are needed, and they are
        // formatted as, for example, 08:30-09:15.
        if (hours != null && !hours.isEmpty()) {
            parts.add(hours.rangeString)
        } else if (lesson.startTime != null && lesson.endTime != null) {
            parts.add(DateFormat.dateFromTimestamp(lesson.startTime ?: 0L, "HH:mm") + "-" +
                    DateFormat.dateFromTimestamp(lesson.endTime ?: 0L, "HH:mm"))
        }
        // A cancelled lesson shows the cancelled label in place of its room.
        if (lesson.isCanceled == true) {
            parts.add(view.context.getString(R.string.canceled))
        } else if (lesson.hasPlace()) {
            parts.add(lesson.place.orEmpty())
        }
        // Parts are joined with "; ", for example "08:30-09:15; Room 12". With neither part
        // present the result is an empty string.
        return parts.joinToString("; ")
    }

    private fun showHomework(lesson: Lesson?, paid: Boolean) {
        val homework = lesson?.homework
        val homeWorkTextView = view.findViewById<TextView>(R.id.homeWorkTextView)
        // Unpaid users see only whether homework exists, with a lock icon before the text. Paid
        // users see the homework text and no icon.
        homeWorkTextView.text = if (paid) lesson?.getHomeWorkText(view.context) else
            view.context.getString(if (homework != null) R.string.homework_exists else R.string.no_home_works)
        homeWorkTextView.setCompoundDrawablesWithIntrinsicBounds(
            if (paid) null else ContextCompat.getDrawable(view.context, R.drawable.ic_lock_black_18dp), null, null, null
        )

        val completeButton = view.findViewById<AppCompatCheckBox>(R.id.homeworkCompleteButton)
        completeButton.setVisibility(homework != null)
        // The listener is detached while the state is restored, so a recycled row reports no click.
        completeButton.setOnCheckedChangeListener(null)
        completeButton.isChecked = homework?.isCompleted == true
        completeButton.setOnCheckedChangeListener { button, _ ->
            // The presenter toggles the state from the lesson; the box follows its answer.
            button.isChecked = homework?.isCompleted == true
            if (lesson != null) {
                (feedItemClickListener as? ScheduleItemClickListener)?.lessonCompleteClick(lesson, this)
            }
        }
    }

    private fun showMarks(lesson: Lesson?, paid: Boolean) {
        val container = view.findViewById<LinearLayout>(R.id.marksContainer)
        // Mark views are rebuilt from scratch on each bind, so a recycled row keeps none of its
        // old marks.
        container.removeAllViews()
        lesson?.workMarks?.forEach { workMark ->
            val markView = LayoutInflater.from(container.context)
                .inflate(R.layout.item_mark_colored, container, false)
            val markTextView = markView.findViewById<TextView>(R.id.markView)
            // Paid users see the mark with a background chosen from worstMark, and the lock image
            // is cleared. Unpaid users get an empty framed-lock badge for each mark, so the number
            // of marks still shows.
            if (paid) {
                markTextView.text = workMark.mark
                markTextView.background = MarkBackgroundFactory.getMarkBackground(markView.context, workMark.worstMark)
                markView.findViewById<ImageView>(R.id.lockImage).setImageDrawable(null)
            } else {
                markTextView.text = ""
                markTextView.background = ContextCompat.getDrawable(markView.context, R.drawable.ic_framed_lock)
            }
            container.addView(markView)
        }
    }
}
