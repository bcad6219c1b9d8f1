/*
 * Binds one day card of the weekly daybook feed: a date title, a homework progress bar, a subtitle
 * counting finished homework and an achievement picture. The two applyData overloads are the entry
 * points. The full bind draws everything without animation. The payload bind redraws only what the
 * Bundle keys name and animates the change. The progress bar's current value is the only state
 * carried between binds, because animateProgress starts from it.
 */
package ru.jaltatec.app.ui.main.sections.weeklyDaybook.view

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import java.util.Calendar
import java.util.Locale
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.toMillis
import ru.jaltatec.app.core.networking.models.DayHomeWorksProgress
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.data.DayBookDayItem

class DayBookDayItemHolder(val view: View) : FeedItemHolder<DayBookDayItem>(view) {
    companion object {
        /**
         * Keys looked for in payload Bundles; only whether a key is present matters, never its
         * value.
         */
        const val TOTAL_HOME_WORKS_EXTRA = "totalHomeWorksCount"
        const val COMPLETE_PERCENT_EXTRA = "completePercent"
        const val COMPLETED_HOME_WORKS_EXTRA = "completedHomeWorksCount"
    }

    private fun showTitle(data: DayBookDayItem) {
        view.findViewById<TextView>(R.id.titleTextView).text = DateFormat.dateFromTimestamp(data.date, "EEEE, dd MMM")
            .capitalize(Locale.ROOT).run {
                // A null date is checked as timestamp 0.
                if (DateFormat.isToday(data.date ?: 0L)) {
                    SpannableStringBuilder().apply {
                        val color = ContextCompat.getColor(view.context, R.color.dusty_orange)
                        val colorSpan = ForegroundColorSpan(color)
                        // The builder is still empty here, so this is 0 and the colour span covers
                        // just the "today" prefix.
                        val existingTextLength = length
                        append(view.context.getString(R.string.today_s))
                        setSpan(colorSpan, existingTextLength, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        // Result is prefix, space, then the formatted date, with only the prefix
                        // coloured.
                        append(" ").append(this@run)
                    }
                } else {
                    this
                }
            }
    }

    private fun showProgress(hwProgress: DayHomeWorksProgress?, animate: Boolean = false) {
        // The container is hidden unless progress exists and is flagged as existing, but the bar
        // value is still updated below.
        view.findViewById<FrameLayout>(R.id.progressContainer).setVisibility(hwProgress != null && hwProgress.exists)
        if (animate) animateProgress(hwProgress)
        else {
            view.findViewById<ProgressBar>(R.id.dayHomeWorkProgressBar).progress = hwProgress?.completePercent ?: 0
        }
    }

    private fun showSubtitle(hwProgress: DayHomeWorksProgress?, lessonsExists: Boolean) {
        val totalLessonsWithHomeworkCount = hwProgress?.run { totalLessonsWithHomeworksCount }
        val completedLessonsWithHomeworkCount = hwProgress?.run { completedLessonsWithHomeworksCount }
        val message = when {
            !lessonsExists -> {
                view.context.getString(R.string.no_lessons_today)
            }
            totalLessonsWithHomeworkCount == completedLessonsWithHomeworkCount -> {
                view.context.getString(R.string.all_tasks_completed_good_job)
            }
            else -> {
                view.context.getString(
                        R.string.tasks_completed,
                        completedLessonsWithHomeworkCount,
                        totalLessonsWithHomeworkCount
                )
            }
        }
        val subTitleTextView = view.findViewById<TextView>(R.id.subTitleTextView)
        // Hidden only when lessons exist but a count is missing; with no lessons the text is
        // always shown.
        subTitleTextView.setVisibility(!((totalLessonsWithHomeworkCount == null || completedLessonsWithHomeworkCount == null) && lessonsExists))
        // Fades out over 200 ms (the trailing setDuration), swaps the text in the end action, then
        // fades back in over 200 ms.
        ViewCompat.animate(subTitleTextView).alpha(0f).apply { withEndAction {
                    subTitleTextView.text = message
                    ViewCompat.animate(subTitleTextView).alpha(1f).setDuration(200)
                }
            }.setDuration(200)
    }

    private fun showAchieve(date: Long?, completePercent: Int, animate: Boolean = false, lessonsExists: Boolean) {
        val imageView = view.findViewById<ImageView>(R.id.achieveImageView)
        when (completePercent) {
            100 -> {
                imageView.setImageResource(R.drawable.achieve_like)
            }
            else -> {
                // Below 100 percent the picture depends on the day when lessons exist, or is a
                // fixed image when there are none.
                imageView.setImageResource(if (lessonsExists) getDateDependentBackgroundRes((date ?: 0L).toMillis()) else R.drawable.payment_image_7)
            }
        }
        // The payload bind passes animate only at exactly 100 percent, so the pop and confetti
        // mark a completed day.
        if (animate) {
            animateAchieve(imageView)
            makeConfetti(view.findViewById(R.id.confettiView))
        }
    }

    private fun animateProgress(hwProgress: DayHomeWorksProgress?) {
        val oldProgress = view.findViewById<ProgressBar>(R.id.dayHomeWorkProgressBar).progress
        val percent = hwProgress?.run {
            completePercent
        }
        // Skips an unchanged value. A null percent animates down to 0; for example, 40 becomes 75
        // by stepping the bar through each int.
        if (percent != null && oldProgress == percent) return
        ValueAnimator.ofInt(oldProgress, percent ?: 0).apply {
            addUpdateListener { view.findViewById<ProgressBar>(R.id.dayHomeWorkProgressBar).progress = animatedValue as Int }
            start()
        }
    }

    /**
     * Scales from 0 to 1 with overshoot tension 3, so the image briefly grows past full size
     * before settling.
     */
    private fun animateAchieve(imageView: ImageView) =
        ValueAnimator.ofFloat(0f, 1f).also {
            it.addUpdateListener {
                imageView.scaleX = it.animatedValue as Float
                imageView.scaleY = it.animatedValue as Float
            }
            it.interpolator = OvershootInterpolator(3f)
        }.start()

    private fun makeConfetti(confettiView: KonfettiView) {
        confettiView
            .build()
            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
            .setDirection(0.0, 359.0)
            .setSpeed(1f, 4f)
            .setFadeOutEnabled(true)
            .setTimeToLive(30L)
            .addShapes(Shape.Circle)
            .addSizes(Size(5), Size(7))
            .setDelay(200)
            .setPosition(-10f, confettiView.width + 50f, -50f, -50f)
            .streamFor(500, 900L)
    }

    // Picks a personage image by the day of the year of the given time
    private fun getDateDependentBackgroundRes(timer: Long?): Int {
        val typedArray = view.context.resources.obtainTypedArray(R.array.day_personage)
        val calendar = Calendar.getInstance().apply {
            // With a null time the calendar keeps the current moment.
            timer?.let { timeInMillis = it }
        }
        // The day of year wraps around the array. For example, day 45 with 7 images gives index 3.
        // The fallback 0 is returned if the entry is not a resource.
        val resId = typedArray.getResourceId(calendar[Calendar.DAY_OF_YEAR] % typedArray.length(), 0)
        typedArray.recycle()
        return resId
    }


    /**
     * Full bind with no animation; a null item leaves the views as they were.
     */
    override fun applyData(data: DayBookDayItem?, paid: Boolean) {
        data?.apply {
            with(dayHomeWorksProgress) {
                showProgress(this)
                showTitle(data)
                showSubtitle(this, lessonsExists)
                // The percent falls back to 0 when progress is missing.
                showAchieve(date, this?.completePercent ?: 0, lessonsExists = lessonsExists)
            }
        }
    }

    override fun applyData(data: DayBookDayItem?, paid: Boolean, payloads: List<Any>) {
        data?.apply {
            // Non-Bundle payloads are ignored. One Bundle can trigger both branches, so progress
            // and subtitle may update together.
            payloads.forEach { payload ->
                if (payload is Bundle) {
                    if (payload.containsKey(COMPLETE_PERCENT_EXTRA)) {
                        dayHomeWorksProgress.apply {
                            val completePercent = this?.completePercent ?: 0
                            // True only when progress exists at exactly 100.
                            val isPerfectPercent = this?.run {
                                completePercent == 100
                            } ?: false
                            showProgress(this, animate = true)
                            showAchieve(date, completePercent, isPerfectPercent, lessonsExists = lessonsExists)
                        }

                    }
                    if (payload.containsKey(TOTAL_HOME_WORKS_EXTRA) || payload.containsKey(COMPLETED_HOME_WORKS_EXTRA)) {
                        showSubtitle(dayHomeWorksProgress, lessonsExists)
                    }
                }
            }
        }
    }
}
