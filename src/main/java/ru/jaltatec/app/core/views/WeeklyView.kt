/*
 * The strip's state is currentMillis, with bold flags per weekday. Every change redraws through
 * showWeek, which rebuilds all seven labels from the Monday that weekStart computes, then tells
 * the listener. When the week changes the bold flags are cleared, because they belong to the old
 * week.
 */
package ru.jaltatec.app.core.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import ru.jaltatec.app.R

/**
 * Monday-to-Sunday strip with arrows to the previous and next week. A tap on a day reports that
 * day; an arrow, or a date set from outside that falls in another week, reports the whole week
 * together with the selected day (same weekday in the new week). Days with important works are
 * shown in bold.
 */
class WeeklyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * onWeekChanged gets the week's Monday at 00:00, the last millisecond before the next Monday,
     * and the selected moment.
     */
    interface OnDateChangeListener {
        fun onDateChanged(millis: Long)
        fun onWeekChanged(start: Long, end: Long, current: Long)
    }

    private var listener: OnDateChangeListener? = null
    /**
     * Starts at the current moment, so the strip first shows the current week.
     */
    private var currentMillis: Long = System.currentTimeMillis()
    private val dayViews = ArrayList<TextView>(7)
    // Indexed by Calendar.DAY_OF_WEEK (SUNDAY = 1 .. SATURDAY = 7)
    private val importantWorks = BooleanArray(8)
    /**
     * Short weekday name over the day number, in the default locale.
     */
    private val dayFormat = SimpleDateFormat("EE\nd", Locale.getDefault())

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(arrow("‹") { shiftWeek(-7) })
        for (i in 0 until 7) {
            val dayView = TextView(context).apply {
                gravity = Gravity.CENTER
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                // Index 0 is Monday, because showWeek and selectDay count days from the week's
                // Monday.
                setOnClickListener { selectDay(i) }
            }
            dayViews.add(dayView)
            addView(dayView)
        }
        addView(arrow("›") { shiftWeek(7) })
        // No listener exists yet here, so nothing is reported until setDateChangeListener.
        showWeek()
    }

    /**
     * Reports the shown week at once, so the listener starts with a selected day.
     */
    fun setDateChangeListener(listener: OnDateChangeListener) {
        this.listener = listener
        notifyWeekChanged()
    }

    fun setCurrentMillis(millis: Long) {
        // Compares Mondays: a Wednesday and the following Sunday share one, while that Sunday and
        // the next Monday do not.
        val sameWeek = weekStart(millis) == weekStart(currentMillis)
        currentMillis = millis
        if (!sameWeek) importantWorks.fill(false)
        showWeek()
        if (sameWeek) listener?.onDateChanged(currentMillis) else notifyWeekChanged()
    }

    fun clearImportantWorks() {
        importantWorks.fill(false)
        showWeek()
    }

    fun setImportantWorks(dayOfWeek: Int, hasImportantWork: Boolean) {
        // Values outside 1..7 are ignored, and slot 0 is never used.
        if (dayOfWeek in 1..7) {
            importantWorks[dayOfWeek] = hasImportantWork
            showWeek()
        }
    }

    private fun arrow(text: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        textSize = 24f
        setPadding(24, 0, 24, 0)
        setOnClickListener { onClick() }
    }

    private fun calendar(millis: Long) = Calendar.getInstance().apply {
        // Set before the time, so the fields are computed with Monday as the first day of the
        // week. Setting MONDAY in weekStart then goes back within the week, and a Sunday maps six
        // days back, not one forward.
        firstDayOfWeek = Calendar.MONDAY
        timeInMillis = millis
    }

    private fun weekStart(millis: Long): Long = calendar(millis).apply {
        set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun selectDay(index: Int) {
        // For index 2 this is the Wednesday of the shown week.
        val day = calendar(weekStart(currentMillis)).apply { add(Calendar.DAY_OF_MONTH, index) }
        val time = calendar(currentMillis)
        // The time of day is kept, only the date moves.
        day.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY))
        // Seconds and milliseconds stay zero from the Monday start, so those of the old time are
        // dropped.
        day.set(Calendar.MINUTE, time.get(Calendar.MINUTE))
        currentMillis = day.timeInMillis
        showWeek()
        listener?.onDateChanged(currentMillis)
    }

    private fun shiftWeek(days: Int) {
        // Adding seven days keeps the weekday and the time of day.
        currentMillis = calendar(currentMillis).apply { add(Calendar.DAY_OF_MONTH, days) }.timeInMillis
        importantWorks.fill(false)
        showWeek()
        notifyWeekChanged()
    }

    private fun notifyWeekChanged() {
        val start = weekStart(currentMillis)
        // For a Monday start, end is the following Sunday at 23:59:59.999.
        val end = calendar(start).apply { add(Calendar.DAY_OF_MONTH, 7) }.timeInMillis - 1
        listener?.onWeekChanged(start, end, currentMillis)
    }

    private fun showWeek() {
        val start = weekStart(currentMillis)
        val selected = calendar(currentMillis)
        dayViews.forEachIndexed { index, dayView ->
            val day = calendar(start).apply { add(Calendar.DAY_OF_MONTH, index) }
            dayView.text = dayFormat.format(day.time)
            // Only the date is compared, so any time on the selected day counts.
            val isSelected = day.get(Calendar.DAY_OF_YEAR) == selected.get(Calendar.DAY_OF_YEAR) &&
                    day.get(Calendar.YEAR) == selected.get(Calendar.YEAR)
            dayView.setTextColor(ContextCompat.getColor(context, if (isSelected) R.color.tangerine else R.color.black))
            // The flags are indexed by DAY_OF_WEEK, so Monday, at view index 0, reads slot 2 and
            // Sunday reads slot 1.
            dayView.setTypeface(null, if (importantWorks[day.get(Calendar.DAY_OF_WEEK)]) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
