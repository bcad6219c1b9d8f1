/*
 * Binds one weekly daybook lesson row that shows homework instead of marks. A full applyData sets
 * the row click, renders the subject and time-and-place lines with the same rules as the marks
 * row, then draws the homework block with its text and completion check box. Ticking the box
 * reports to the click listener and, when the homework allows a state change, swaps the box for a
 * progress bar. The partial applyData is the counterpart: on a Bundle payload carrying
 * HOMEWORK_COMPLETION_EXTRA it restores the box and redraws the homework from the updated lesson.
 */
package ru.jaltatec.app.ui.main.sections.weeklyDaybook.view

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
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
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.data.DayBookLessonItem

/**
 * This listener type receives completion toggles as well as row clicks.
 */
class DayBookLessonNoMarksItemHolder(
    val view: View,
    val clickListener: DayBookLessonItemHolder.ClickListener
) : FeedItemHolder<DayBookLessonItem>(view) {

    companion object {
        /**
         * Key that a Bundle payload must contain for the partial bind to refresh the completion
         * state.
         */
        const val HOMEWORK_COMPLETION_EXTRA = "homework_completion"
    }

    private fun getCrossedOutString(string: String): SpannableString {
        val crossedOutText = SpannableString(string)
        // The strikethrough covers the whole string, from 0 to its length.
        crossedOutText.setSpan(StrikethroughSpan(), 0, crossedOutText.length, 0)
        return crossedOutText
    }

    private fun showCompleteButtonState(lesson: Lesson) {

        val completeButton = view.findViewById<AppCompatCheckBox>(R.id.homeworkCompleteButton)

        // Detach the listener so restoring the state doesn't trigger a click
        completeButton.setOnCheckedChangeListener(null)
        // A homework without a completion flag, or a lesson with no homework, shows unchecked.
        completeButton.isChecked = lesson.homework?.isCompleted ?: false
        completeButton.setOnCheckedChangeListener { compoundButton, isChecked ->
            clickListener.lessonCompleteClick(lesson, isChecked)

            // The listener is notified first in both cases; only a changeable homework then hides
            // the box and shows the progress bar until the payload update restores them, otherwise
            // the box is set back to unchecked.
            if(lesson.homework?.canChangeCompleteState() == true) {
                compoundButton.setVisibility(false)
                view.findViewById<ProgressBar>(R.id.homeworkCompleteProgress).setVisibility(true)
            } else
                compoundButton.isChecked = false
        }
    }

    private fun showHomeworkText(homeWork: HomeWork, isPaidMode: Boolean, hasAttachment: Boolean?) {

        // Free mode hides the actual text behind a generic homework-exists string; paid mode shows
        // the text, struck through when the homework is completed.
        val homeworkText = if(!isPaidMode) {
            view.context.getString(R.string.homework_exists)
        } else {
            if (homeWork.isCompleted == true) getCrossedOutString(homeWork.text.orEmpty()) else homeWork.text
        }

        // Lock icon in free mode, attachment icon only when the lesson reports one; null clears
        // any icon left from an earlier bind.
        val drawable = if(!isPaidMode)
            ContextCompat.getDrawable(view.context, R.drawable.ic_lock_black_18dp)
        else if(hasAttachment == true)
            ContextCompat.getDrawable(view.context, R.drawable.ic_attachments)
        else null

        view.findViewById<TextView>(R.id.homeWorkTextView).apply {
            text = homeworkText
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            isSelected = !isPaidMode
        }
    }

    private fun showSubjectName(lesson: Lesson?) {

        val textView = view.findViewById<TextView>(R.id.lessonTextView)

        val text = "${lesson?.number}. ${lesson?.subject?.name}"

        // Canceled lessons are highlighted in red
        textView.text = if(lesson?.isCanceled == true) {
            val crossedOutColor = ContextCompat.getColor(textView.context, R.color.red)

            SpannableStringBuilder().apply {
                // Start is read as 0 before the append, so the red span covers the whole subject
                // text.
                this.setSpan(
                    ForegroundColorSpan(crossedOutColor),
                    this.length,
                    this.append(text).length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        } else text

    }

    private fun showLessonTimeAndPlace(lesson: Lesson?) {
        if(lesson == null)
            return

        val text = SpannableStringBuilder()
        if(lesson.hasTime() && lesson.isCanceled != true) {
            // Hours strings first, else HH:mm from the timestamps, with 0 for a missing one.
            val startTimeString = if(lesson.hours?.isEmpty() == false)
                lesson.hours?.startTimeString
            else
                DateFormat.dateFromTimestamp(lesson.startTime ?: 0L, "HH:mm")

            val endTimeString = if(lesson.hours?.isEmpty() == false)
                lesson.hours?.endTimeString
            else
                DateFormat.dateFromTimestamp(lesson.endTime ?: 0L, "HH:mm")

            val time = "$startTimeString" + "-" + "$endTimeString"
            text.append(time)
        }


        if(lesson.hasPlace()) {

            if(text.isNotEmpty())
                text.append("; ")

            if(lesson.isCanceled == true) {
                val crossedOutColor = ContextCompat.getColor(view.context, R.color.red)

                text.append(SpannableStringBuilder().apply {
                    this.setSpan(
                        ForegroundColorSpan(crossedOutColor),
                        this.length,
                        this.append(getLessonPlaceText(lesson)).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                })
            } else text.append(getLessonPlaceText(lesson))
        }

        // Time and place are hidden when the lesson has marks or nothing to show
        view.findViewById<TextView>(R.id.dateTextView)?.let {
            it.setVisibility(!lesson.hasMarks && (lesson.hasTime() || lesson.hasPlace()))
            it.text = text
        }
    }

    private fun getLessonPlaceText(lesson: Lesson): CharSequence {
        // Canceled lessons show the uppercased canceled label in place of the room; Locale.ROOT
        // keeps this independent of the device language.
        return if(lesson.isCanceled == true) view.context.getString(R.string.canceled).uppercase(Locale.ROOT)
        else lesson.place ?: ""
    }

    override fun applyData(data: DayBookLessonItem?, isPaidMode: Boolean) {

        val lesson = data?.lesson

        // The listener receives the lesson as is, including null.
        view.setOnClickListener { clickListener.feedItemClick(lesson, view) }

        showSubjectName(lesson)
        showLessonTimeAndPlace(lesson)

        showHomeWork(data?.lesson, isPaidMode)
    }

    private fun showHomeWork(lesson: Lesson?, isPaidMode: Boolean) {

        val homeWork = lesson?.homework

        // Every full bind hides the progress bar, so a reused row never shows a spinner from
        // another lesson's pending request.
        view.findViewById<ProgressBar>(R.id.homeworkCompleteProgress).setVisibility(false)
        // The homework group appears only when the lesson has homework.
        view.findViewById<Group>(R.id.homeworkGroup).setVisibility(homeWork != null)

        if(homeWork != null)
            showHomeworkText(homeWork, isPaidMode, lesson?.hasAttachment)

        // The check box state is set whenever a lesson exists, even without homework, in which
        // case it shows unchecked.
        if(lesson != null)
            showCompleteButtonState(lesson)
    }

    override fun applyData(data: DayBookLessonItem?, isPaidMode: Boolean, payloads: List<Any>) {

        val view = this.view

        // A null item does nothing; payloads that are not Bundles, or lack the completion key, are
        // ignored.
        data?.let { item ->
            payloads.forEach {
                if(it is Bundle) {
                    if (it.containsKey(HOMEWORK_COMPLETION_EXTRA)) {
                        // Reverses the swap done in the check box listener: progress hidden, box
                        // shown again.
                        view.findViewById<ProgressBar>(R.id.homeworkCompleteProgress).setVisibility(false)
                        view.findViewById<AppCompatCheckBox>(R.id.homeworkCompleteButton).setVisibility(true)

                        // Rebinds the box from the updated lesson, then redraws the text so a
                        // completed homework gets its strikethrough.
                        showCompleteButtonState(item.lesson)

                        item.lesson.homework?.let {
                            showHomeworkText(it, isPaidMode, item.lesson.hasAttachment)
                        }
                    }
                }
            }
        }
    }
}
