/*
 * Shows one Monday-to-Sunday week as a date-range label between previous and next arrows, and
 * reports the week's bounds in milliseconds to an OnWeekChangeListener. setCurrentSeconds or an
 * arrow tap moves the shared calendar. setupWeek then derives weekStartMillis and weekEndMillis
 * from it, recomputes weekIndex against the current real week, toggles the arrows and redraws the
 * label. An arrow tap first slides the label out, and the recompute runs only when that animation
 * ends, after which the label slides back in. The label stays unwritten until a
 * WeekRangeDateFormatter is set, and the inflated child layout must exist before any week is set
 * up.
 */
package ru.jaltatec.app.core.views.custom

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import java.util.Calendar
import ru.jaltatec.app.R
import ru.jaltatec.app.core.setBeginDayTime
import ru.jaltatec.app.core.setEndDayTime
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.toMillis
import ru.jaltatec.app.core.toPx
import ru.jaltatec.app.core.toSec

class WeekRangeView : FrameLayout, View.OnClickListener {

	/**
	 * The outside click listener stored by setOnClickListener. onClick calls it before the week
	 * moves, so it is never attached to this layout.
	 */
	private var listener: View.OnClickListener? = null
	private var previousImage: Drawable? = null
	private var nextImage: Drawable? = null
	/**
	 * The Context-only constructor leaves this null. The attribute constructors always store a
	 * color, transparent when unset, so onFinishInflate then always applies it along with the
	 * elevation.
	 */
	private var backgroundColor: Int? = null
	/**
	 * The cursor date that setCurrentSeconds and both arrows move. setupWeek snaps it to Monday
	 * and leaves it resting on Sunday.
	 */
	private lateinit var calendar: Calendar
	private var weekStartMillis: Long = 0
	private var weekEndMillis: Long = 0
	private lateinit var weekChangeListener: OnWeekChangeListener
	private var dateFormatter: WeekRangeDateFormatter? = null
	private var weekIndex: Int = 0
	/**
	 * Arrows show only while weekIndex stays inside -weekLimit..weekLimit, so with 2 the user can
	 * move at most two weeks either way from the current week.
	 */
	private var weekLimit: Int = 2

	/**
	 * Every constructor sets calendar and the empty listener, so both lateinit fields are ready
	 * before any public call.
	 */
	constructor(context: Context) : super(context) {
		calendar = Calendar.getInstance()
		weekChangeListener = EmptyWeekChangedListener()
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		calendar = Calendar.getInstance()
		weekChangeListener = EmptyWeekChangedListener()
		handleAttributes(attrs)
	}

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
		context,
		attrs,
		defStyleAttr
	) {
		calendar = Calendar.getInstance()
		weekChangeListener = EmptyWeekChangedListener()
		handleAttributes(attrs)
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		// The layout is added as a child here. The arrow and text views used below and in
		// setupWeek exist only after inflation finishes.
		addView(LayoutInflater.from(context).inflate(R.layout.view_week_range, this, false))
		findViewById<ImageView>(R.id.nextWeek).setOnClickListener(this)
		findViewById<ImageView>(R.id.previousWeek).setOnClickListener(this)

		previousImage?.let { findViewById<ImageView>(R.id.previousWeek).setImageDrawable(it) }
		nextImage?.let { findViewById<ImageView>(R.id.nextWeek).setImageDrawable(it) }

		backgroundColor?.let {
			setBackgroundColor(it)
			elevation = 4.toPx().toFloat()
		}
	}

	/**
	 * Both bounds are in seconds. The shown week always comes from end; start is overwritten by
	 * setupWeek. A null end keeps the calendar's current day.
	 */
	fun setCurrentSeconds(start: Long?, end: Long?, notifyChanges: Boolean = true) {
		resetCalendar()
		start?.let {
			weekStartMillis = it.toMillis()
		}
		end?.let {
			calendar.timeInMillis = it.toMillis()
			weekEndMillis = it.toMillis()
		}

		setupWeek(notifyChanges)
	}

	/**
	 * Reads the two arrow drawables and the background color, then recycle releases the TypedArray
	 * after the last read.
	 */
	private fun handleAttributes(attrs: AttributeSet) {
		val attributes = context.obtainStyledAttributes(attrs, R.styleable.WeekRangeView)
		previousImage = attributes.getDrawable(1)
		nextImage = attributes.getDrawable(0)
		backgroundColor =
			attributes.getColor(2, Color.TRANSPARENT)
		attributes.recycle()
	}

	/**
	 * Whole weeks between the current week's Monday and date, e.g. now in week 10 and shown week 12 gives 2.
	 */
	private fun calculateWeekOffset(date: Long) {
		val calendar = Calendar.getInstance()
		calendar.timeInMillis = System.currentTimeMillis()
		calendar.firstDayOfWeek = Calendar.MONDAY
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
		calendar.setBeginDayTime()
		// The millisecond gap is divided by one week and rounded, so a gap a few hours off a whole
		// week still counts as that week.
		weekIndex = Math.round((date - calendar.timeInMillis) / (7 * 24 * 60 * 60 * 1000.0)).toInt()
	}

	/**
	 * Clearing the time of day and making Monday the first weekday keeps setupWeek's Monday lookup
	 * inside the current Monday-to-Sunday week.
	 */
	private fun resetCalendar() {
		calendar.setBeginDayTime()
		calendar.firstDayOfWeek = Calendar.MONDAY
	}

	private fun setupWeek(notifyChanges: Boolean = true) {
		// Because Monday is the first weekday, a cursor on a Sunday moves back six days to that
		// week's Monday, not forward.
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
		calendar.setBeginDayTime()
		weekStartMillis = calendar.timeInMillis
		// After this step the cursor rests on Sunday. The next arrow tap shifts it by seven days
		// before this method snaps it back to Monday.
		calendar.add(Calendar.DAY_OF_MONTH, 6)
		calendar.setEndDayTime()
		weekEndMillis = calendar.timeInMillis
		calculateWeekOffset(weekStartMillis)

		// With weekLimit 2, next is hidden at weekIndex 2, previous is hidden at -2, and both show
		// at 0.
		findViewById<ImageView>(R.id.nextWeek).setVisibility(weekIndex < weekLimit)
		findViewById<ImageView>(R.id.previousWeek).setVisibility(weekIndex > -weekLimit)

		showWeekPeriod()
		if (notifyChanges)
			weekChangeListener.onWeekChanged(weekStartMillis, weekEndMillis)
	}

	private fun showWeekPeriod() {
		// Without a formatter the label is left as it is, and setDateFormatter draws it later.
		if (dateFormatter != null) {
			val weekRangeInfo = getColoredDateString()
			val weekText = findViewById<TextView?>(R.id.weekText)
			weekText?.text = HtmlCompat.fromHtml(weekRangeInfo, HtmlCompat.FROM_HTML_MODE_LEGACY)
		}
	}

	private fun getColoredDateString(): String {
		if (dateFormatter != null) {
			val dateFrom = dateFormatter!!.getFormattedDate(weekStartMillis.toSec(), "d")
			val dateTo = dateFormatter!!.getFormattedDate(weekEndMillis.toSec(), "d")
			val monthFrom = dateFormatter!!.getFormattedDate(weekStartMillis.toSec(), "MMM")
			val monthTo = dateFormatter!!.getFormattedDate(weekEndMillis.toSec(), "MMM")

			val dateTextColor = this.getDateColor()

			// Months are compared by their formatted text, so a week inside one month reads like
			// "5 - 11 May" and one crossing months like "28 Apr - 4 May".
			return if (monthFrom == monthTo)
				"<font color='$dateTextColor'>$dateFrom - $dateTo $monthFrom</font>"
			else "<font color='$dateTextColor'>$dateFrom $monthFrom - $dateTo $monthTo</font>"
		}
		return "date formatter required"
	}

	private fun getDateColor(): Int {
		val currentTime = System.currentTimeMillis()
		// Start is inclusive and end exclusive, so only the week containing the current time gets
		// the tangerine color.
		val dateFromLessCurrentDate = weekStartMillis <= currentTime
		val dateToGreatCurrentDate = weekEndMillis > currentTime
		val currentContatains = dateFromLessCurrentDate && dateToGreatCurrentDate
		return if (currentContatains)
			ContextCompat.getColor(context, R.color.tangerine)
		else ContextCompat.getColor(context, R.color.black)
	}

	/**
	 * The calendar moves at once, but setupWeek and the week listener run only when the slide-out
	 * ends.
	 */
	override fun onClick(view: View?) {
		listener?.onClick(view)
		var width = 0
		calendar.let {
			// Previous slides the label right by the view's width and next slides it left. The end
			// listener gets the negated offset, so the text re-enters from the opposite side. Any
			// other view id leaves width at 0 and the calendar unchanged, yet the animation still
			// ends in setupWeek.
			when (view?.id) {
				R.id.previousWeek -> {
					it.add(Calendar.DAY_OF_WEEK, -7)
					width = this.width
				}
				R.id.nextWeek -> {
					it.add(Calendar.DAY_OF_WEEK, 7)
					width = -this.width
				}
			}
		}
		val textAnimation = findViewById<TextView>(R.id.weekText)
			.animate()
			.translationX(width.toFloat())
			.setDuration(200L)
		textAnimation.setListener(WeeklyViewReadyToUpdateListener(-width))
	}

	/**
	 * With notifyChanges the listener receives the current bounds at once. Both bounds are 0 until
	 * a week has been set up.
	 */
	fun setWeekChangeListener(listener: OnWeekChangeListener, notifyChanges: Boolean = false) {
		weekChangeListener = listener
		if (notifyChanges) {
			weekChangeListener.onWeekChanged(weekStartMillis, weekEndMillis)
		}
	}

	interface OnWeekChangeListener {
		fun onWeekChanged(start: Long, end: Long)
	}

	private class EmptyWeekChangedListener : OnWeekChangeListener {

		override fun onWeekChanged(start: Long, end: Long) {
		}
	}

	// Slides the week text back in from the opposite side once the week has been updated
	private inner class WeeklyViewReadyToUpdateListener(private val fromX: Int) :
		Animator.AnimatorListener {

		override fun onAnimationRepeat(animation: Animator) {
		}

		override fun onAnimationEnd(animation: Animator) {
			// setupWeek runs while the text sits off-screen on the far side, so the new range is
			// already written when it slides back. Clearing the listener keeps this end handler
			// from firing again on the return slide.
			findViewById<TextView>(R.id.weekText).translationX = fromX.toFloat()
			setupWeek()
			findViewById<TextView>(R.id.weekText).animate()
				.setDuration(200L).translationX(0f).setListener(null)
		}

		override fun onAnimationCancel(animation: Animator) {
		}

		override fun onAnimationStart(animation: Animator) {
		}
	}

	private var weekButtonPressedListener: OnWeekButtonPressedListener? = null
	fun setWeekButtonPressedListener(listener: OnWeekButtonPressedListener) {
		weekButtonPressedListener = listener
	}

	interface OnWeekButtonPressedListener {
		fun onWeekButtonPressed(action: String)
	}

	fun setDateFormatter(formatter: WeekRangeDateFormatter) {
		dateFormatter = formatter
		showWeekPeriod()
	}

	/**
	 * The listener is stored for onClick instead of being registered, so taps on the layout itself
	 * do not reach it; only arrow taps do.
	 */
	override fun setOnClickListener(l: OnClickListener?) {
		listener = l
	}
}
