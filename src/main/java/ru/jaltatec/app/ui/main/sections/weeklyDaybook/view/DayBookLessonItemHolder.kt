/*
 * Binds one lesson row of a weekly daybook list: a subject line, a time-and-place line, homework
 * text with a completion checkbox, and a row of mark chips. The full applyData runs the show
 * helpers on every bind. The payload overload refreshes only the homework checkbox and text, and
 * only when a Bundle holding HOMEWORK_COMPLETION_EXTRA arrives. The paid flag decides whether real
 * content or lock placeholders are shown. A checkbox toggle is reported through
 * ClickListener.lessonCompleteClick and can swap the box for a progress bar until a payload bind
 * brings it back.
 */
package ru.jaltatec.app.ui.main.sections.weeklyDaybook.view

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import java.util.Locale

import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.models.HomeWork
import ru.jaltatec.app.core.networking.models.Lesson
import ru.jaltatec.app.core.networking.responses.WorkMark
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.MarkBackgroundFactory
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.data.DayBookLessonItem

class DayBookLessonItemHolder(
        val view: View,
        val clickListener: ClickListener
) : FeedItemHolder<DayBookLessonItem>(view) {

    /**
     * Extends the feed click callback with a homework completion toggle, called with the lesson
     * and the new checked state.
     */
    interface ClickListener : FeedItemClickListener {
        fun lessonCompleteClick(lesson: Lesson, complete: Boolean)
    }

    /**
     * Inflates and appends one chip per call and never clears the container, so the caller must
     * empty it first, as showMarks does.
     */
    private fun drawMark(mark: WorkMark, container: LinearLayout, paid: Boolean) {
        val markView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_mark_colored, container, false)

        if (paid) {
            markView.findViewById<TextView>(R.id.markView).text = mark.mark
            markView.findViewById<ImageView>(R.id.lockImage).setImageDrawable(null)
            // A paid chip shows the mark text on a background chosen from worstMark. An unpaid
            // chip has empty text on a framed lock background.
            markView.findViewById<TextView>(R.id.markView).background = MarkBackgroundFactory.getMarkBackground(markView.context, mark.worstMark)
        } else {
            markView.findViewById<TextView>(R.id.markView).text = ""
            markView.findViewById<TextView>(R.id.markView).background = ContextCompat.getDrawable(markView.context, R.drawable.ic_framed_lock)
        }

        container.addView(markView)
    }

    private fun getCrossedOutString(string: String): SpannableString {
        val crossedOutString = SpannableString(string)
        // The strikethrough covers the whole string; an empty string gets a zero-length span.
        crossedOutString.setSpan(StrikethroughSpan(), 0, crossedOutString.length, 0)
        return crossedOutString
    }

    private fun getLessonPlaceText(lesson: Lesson) : CharSequence {
        // A canceled lesson replaces its place with the uppercased canceled string. Locale.ROOT
        // keeps the case mapping independent of the device locale. A null place becomes empty
        // text.
        return if (lesson.isCanceled == true) {
            view.context.getString(R.string.canceled).uppercase(Locale.ROOT)
        } else {
            lesson.place ?: ""
        }
    }

    private fun showCompleteButtonState(lesson: Lesson) {
        val completeButton = view.findViewById<AppCompatCheckBox>(R.id.homeworkCompleteButton)
        // The old listener is detached before isChecked is set, so restoring state on a recycled
        // row does not report a toggle.
        completeButton.setOnCheckedChangeListener(null)

        completeButton.isChecked = lesson.homework?.isCompleted ?: false

        // The toggle is always reported first. If the homework allows a state change, the box is
        // hidden and the progress bar shown until a payload bind restores them; otherwise the box
        // is set back to unchecked.
        completeButton.setOnCheckedChangeListener { compoundButton, isChecked ->
            clickListener.lessonCompleteClick(lesson, isChecked)
            if (lesson.homework?.canChangeCompleteState() == true)  {
                compoundButton.setVisibility(false)
                view.findViewById<ProgressBar>(R.id.homeworkCompleteProgress).setVisibility(true)
            } else {
                compoundButton.isChecked = false
            }
        }
    }

    private fun showHomeWork(lesson: Lesson?, paid: Boolean) {
        val homework = lesson?.homework

        // The progress bar is hidden on every full bind so a recycled row does not keep a spinner.
        view.findViewById<ProgressBar>(R.id.homeworkCompleteProgress).setVisibility(false)

        view.findViewById<Group>(R.id.homeworkGroup).setVisibility(homework != null)
        if (homework != null) {
            showHomeworkText(homework, paid, lesson?.hasAttachment)
        }

        // The checkbox is bound whenever a lesson exists, even without homework, in which case it
        // starts unchecked.
        if (lesson != null) {
            showCompleteButtonState(lesson)
        }
    }

    private fun showHomeworkText(homeWork: HomeWork, paid: Boolean, hasAttachment: Boolean?) {
        // Paid completed homework is struck through, paid open homework shows its text, and unpaid
        // homework shows a generic exists message.
        val text = if (paid) {
            if (homeWork.isCompleted == true) {
                getCrossedOutString(homeWork.text.orEmpty())
            } else {
                homeWork.text
            }
        } else {
            view.context.getString(R.string.homework_exists)
        }
        // An attachment icon appears only when paid and hasAttachment is true; unpaid rows always
        // get a lock icon.
        val iconDrawable = if (paid) {
            if (hasAttachment == true) {
                ContextCompat.getDrawable(view.context, R.drawable.ic_attachments)
            } else {
                null
            }
        } else {
            ContextCompat.getDrawable(view.context, R.drawable.ic_lock_black_18dp)
        }

        val homeWorkTextView = view.findViewById<TextView>(R.id.homeWorkTextView)
        homeWorkTextView.text = text
        homeWorkTextView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        homeWorkTextView.isSelected = !paid
    }

    private fun showLessonTimeAndPlace(lesson: Lesson?) {
        lesson?.let {
            val dateText = SpannableStringBuilder()
            // Time is omitted for canceled lessons. Non-empty hours supply the strings; otherwise
            // startTime and endTime are formatted as HH:mm, with a missing value taken as 0L.
            // Example result: "08:30-09:15".
            if (lesson.hasTime() && lesson.isCanceled != true) {
                val hours = lesson.hours
                val startTimeString = if (hours != null && !hours.isEmpty()) {
                    lesson.hours?.startTimeString
                } else {
                    DateFormat.dateFromTimestamp(lesson.startTime ?: 0L, "HH:mm")
                }
                val endTimeString = if (hours != null && !hours.isEmpty()) {
                    lesson.hours?.endTimeString
                } else {
                    DateFormat.dateFromTimestamp(lesson.endTime ?: 0L, "HH:mm")
                }
                dateText.append("$startTimeString-$endTimeString")
            }
            if (lesson.hasPlace()) {
                // The separator is added only after a time, giving "08:30-09:15; 12". A canceled
                // lesson shows just the red place text.
                if (dateText.isNotEmpty()) {
                    dateText.append("; ")
                }

                if (lesson.isCanceled == true) {
                    val redColorSpanSpan = ForegroundColorSpan(ContextCompat.getColor(view.context,
                            R.color.red))
                    // The span starts at the length before the append, so only the place part
                    // turns red.
                    val lastNameEndIndex = dateText.length
                    dateText.append(getLessonPlaceText(it))
                    dateText.setSpan(redColorSpanSpan, lastNameEndIndex, dateText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    dateText.append(getLessonPlaceText(lesson))
                }
            }
            view.findViewById<TextView>(R.id.dateTextView)?.let { textView ->
                textView.setVisibility(lesson.hasMarks.not() && (lesson.hasTime() || lesson.hasPlace()))
                textView.text = dateText
            }
        }
    }

    private fun showMarks(marks: List<WorkMark>?, parentView: LinearLayout, paid: Boolean) {
        // Old chips are removed because rows are recycled; null marks leave the container empty.
        parentView.removeAllViews()
        marks?.forEach {
            drawMark(it, parentView, paid)
        }

    }

    private fun showSubjectName(lesson: Lesson?) {
        // Lesson number 3 with subject Math renders as "3. Math".
        val subjectText = "${lesson?.number}. ${lesson?.subject?.name}"
        view.findViewById<TextView>(R.id.lessonTextView).text = run {
            if (lesson?.isCanceled == true) {
                val redColorSpanSpan = ForegroundColorSpan(ContextCompat.getColor(view.context,
                        R.color.red))
                SpannableStringBuilder()
                        .apply {
                            // The builder is empty here, so a canceled lesson has its whole
                            // subject line colored red.
                            val lastNameEndIndex = length
                            append(subjectText)
                            setSpan(redColorSpanSpan, lastNameEndIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
            } else {
                subjectText
            }
        }
    }

    override fun applyData(data: DayBookLessonItem?, paid: Boolean) {
        val lesson = data?.lesson
        // The listener is replaced on each bind so it captures this row's current lesson.
        view.setOnClickListener {
            clickListener.feedItemClick(lesson as FeedItem?, view)
        }

        showSubjectName(lesson)
        showLessonTimeAndPlace(lesson)
        showHomeWork(data?.lesson, paid)
        showMarks(lesson?.workMarks, view.findViewById<LinearLayout>(R.id.marksContainer), paid)
    }

    /**
     * A partial rebind ignores null data and any payload that is not a Bundle with the completion
     * key. It restores checkbox visibility, rebinds its state and refreshes the homework text. The
     * subject, time and marks stay untouched.
     */
    override fun applyData(data: DayBookLessonItem?, paid: Boolean, payloads: List<Any>) {
        data?.let {
            for (payload in payloads) {
                if (payload is Bundle) {
                    if (payload.containsKey(HOMEWORK_COMPLETION_EXTRA)) {
                        view.findViewById<ProgressBar>(R.id.homeworkCompleteProgress).setVisibility(false)
                        view.findViewById<AppCompatCheckBox>(R.id.homeworkCompleteButton).setVisibility(true)
                        showCompleteButtonState(it.lesson)
                        it.lesson.homework?.let { homework ->
                            showHomeworkText(homework, paid, it.lesson.hasAttachment)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Only the presence of this key in a payload Bundle is checked; its value is never read.
         */
        const val HOMEWORK_COMPLETION_EXTRA = "homework_completion"
    }
}
