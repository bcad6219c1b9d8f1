package ru.jaltatec.app.ui.main.sections.feed.markDetails.view

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.gradesScreen.Mark
import ru.jaltatec.app.core.networking.models.Category
import ru.jaltatec.app.core.networking.models.MessengerEntryPoint
import ru.lifesgood.ringprogress.ThreeWayProgressView

/**
 * Shared binding of the mark rows: the ring of a mark's class distribution, the student count line
 * and the messenger entry point.
 */
internal object MarkDetailsMarkRing {

    /**
     * The three arcs are laid end to end (good, average, bad) and grow from 0 to their share over
     * 600 ms.
     */
    fun showProgress(categories: List<Category>?, progressView: ThreeWayProgressView, animator: ValueAnimator) {
        val groupedByMood = categories?.groupBy { it.mood }
        val good = groupedByMood?.get(Mark.Mood.Good.name)?.sumOf { it.percent ?: 0 }?.toFloat() ?: 0f
        val average = groupedByMood?.get(Mark.Mood.Average.name)?.sumOf { it.percent ?: 0 }?.toFloat() ?: 0f
        val bad = groupedByMood?.get(Mark.Mood.Bad.name)?.sumOf { it.percent ?: 0 }?.toFloat() ?: 0f
        with(progressView) {
            animator.removeAllUpdateListeners()
            animator.duration = 600
            setFirstWayStartPercent(0f)
            setSecondWayStartPercent(good)
            setThirdWayStartPercent(good + average)
            animator.addUpdateListener {
                setFirstWayPercent(it.animatedFraction * good)
                setSecondWayPercent(it.animatedFraction * average)
                setThirdWayPercent(it.animatedFraction * bad)
            }
            animator.start()
        }
    }

    /**
     * Counts only first-mark categories (markNumber 0); exactly one student uses its own text.
     */
    fun bindSubtitle(itemView: View, categories: List<Category>?) {
        val totalStudentCount = categories?.filter { it.markNumber == 0 }?.sumOf { it.studentCount ?: 0 } ?: 0
        itemView.findViewById<TextView>(R.id.ratingSubtitle).text = when (totalStudentCount) {
            1 -> itemView.context.getString(R.string.only_you_take_mark)
            else -> itemView.resources.getQuantityString(
                R.plurals.mark_details_rating_subtitle, totalStudentCount, totalStudentCount
            )
        }
    }

    /**
     * The entry point button shows only when the server sent one.
     */
    fun bindMessengerEntryPoint(
        itemView: View,
        messengerEntryPoint: MessengerEntryPoint?,
        onClick: (MessengerEntryPoint) -> Unit
    ) {
        val button = itemView.findViewById<TextView>(R.id.messengerEntryPointButton)
        button.visibility = if (messengerEntryPoint != null) View.VISIBLE else View.GONE
        messengerEntryPoint?.buttonText?.let { button.text = it }
        button.setOnClickListener { messengerEntryPoint?.let(onClick) }
    }
}
