/*
 * Binds one weekly daybook lesson row that shows marks instead of homework. applyData sets the row
 * click, then fills the subject line, the time-and-place line and the marks strip from the lesson.
 * Canceled lessons get red subject and place text, with the place replaced by an uppercased
 * canceled label and the time left out. Each bind rebuilds the marks strip from scratch, so
 * binding again never leaves views from the previous lesson.
 */
package ru.jaltatec.app.ui.main.sections.weeklyDaybook.view

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.util.Locale

import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.models.Lesson
import ru.jaltatec.app.core.networking.responses.WorkMark
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.MarkBackgroundFactory
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.data.DayBookLessonItem

/**
 * Keeps the row view and the listener for row clicks; every widget is looked up through
 * view.findViewById on each bind rather than held in fields.
 */
class DayBookLessonNoHomeWorksItemHolder(
                 val view: View,
                 val clickListener: FeedItemClickListener) : FeedItemHolder<DayBookLessonItem>(view) {

    private fun showSubjectName(lesson: Lesson?) {

        val textView = view.findViewById<TextView>(R.id.lessonTextView)

        // Number and subject name are joined as, for example, "3. Math".
        val text = "${lesson?.number}. ${lesson?.subject?.name}"

        // Canceled lessons are highlighted in red
        textView.text = if(lesson?.isCanceled == true) {
            val crossedOutColor = ContextCompat.getColor(textView.context, R.color.red)

            SpannableStringBuilder().apply {
                // The start argument is read before append runs, so on the empty builder it is 0
                // and the end is the full length: for "3. Math" the red span covers 0..7.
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
        // Time is left out for canceled lessons, so only the canceled label can remain in the
        // line.
        if(lesson.hasTime() && lesson.isCanceled != true) {
            // Preformatted hours strings win when present; otherwise the start and end timestamps
            // are formatted as HH:mm, with a missing timestamp treated as 0.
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

            // The separator is added only after a time, giving for example "08:30-09:15; 204", or
            // just "204" when there is no time.
            if(text.isNotEmpty())
                text.append("; ")

            if(lesson.isCanceled == true) {
                val crossedOutColor = ContextCompat.getColor(view.context, R.color.red)

                // Same span trick as the subject line: the red span covers exactly the appended
                // place text, which for a canceled lesson is the uppercased canceled label.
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

    private fun drawMark(workMark: WorkMark, parent: LinearLayout, isPaidMode: Boolean) {
        // Inflated with attachToRoot false so layout params come from the parent, then added
        // explicitly at the end.
        val markView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_mark_colored, parent, false)

            // In paid mode the real mark is shown on a background chosen from worstMark and the
            // lock image is cleared; otherwise the text is blanked and the framed lock drawable
            // replaces the mark.
            if (isPaidMode) {

            val mark = markView.findViewById<TextView>(R.id.markView)
            mark.text = workMark.mark

            mark.background = MarkBackgroundFactory.getMarkBackground(mark.context, workMark.worstMark)

            markView.findViewById<ImageView>(R.id.lockImage).setImageDrawable(null)

        } else {
            val mark = markView.findViewById<TextView>(R.id.markView)

            mark.text = ""
            mark.background = ContextCompat.getDrawable(mark.context, R.drawable.ic_framed_lock)

        }

        parent.addView(markView)
    }

    private fun showMarks(marks: List<WorkMark>?, parentView: LinearLayout, isPaidMode: Boolean) {
        // Clearing first keeps repeated binds from stacking marks of earlier lessons; a null list
        // leaves the container empty.
        parentView.removeAllViews()
        marks?.forEach {
            drawMark(it, parentView, isPaidMode)
        }
    }

    private fun getLessonPlaceText(lesson: Lesson): CharSequence {
        // Uppercasing with Locale.ROOT makes the result independent of the device language.
        return if(lesson.isCanceled == true) view.context.getString(R.string.canceled).uppercase(Locale.ROOT)
        else lesson.place ?: ""
    }

    override fun applyData(data: DayBookLessonItem?, isPaidMode: Boolean) {
        val lesson = data?.lesson

        // The click passes the lesson, which is null when data or its lesson is null.
        view.setOnClickListener { clickListener.feedItemClick(lesson, view) }

        showSubjectName(lesson)
        showLessonTimeAndPlace(lesson)

        val marks = lesson?.workMarks
        val marksContainer = view.findViewById<LinearLayout>(R.id.marksContainer)
        showMarks(marks, marksContainer, isPaidMode)
    }
}
