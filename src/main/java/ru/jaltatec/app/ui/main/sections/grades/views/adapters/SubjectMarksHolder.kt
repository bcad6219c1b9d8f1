/*
 * Fills one subject row from a SubjectMarks on each bind by running five bind steps. Each step
 * looks up its own views and clears or hides them when the item or its part is null. The holder
 * takes its SettingsRepository from DnevnikApp.appComponent during construction, and bindPlace
 * reads the rating setting again on every bind. Taps on the row and its question icon go to
 * feedItemClick. Taps on the correction text go to onMarksCorrectionSectionClick with the average
 * and the correction.
 */
package ru.jaltatec.app.ui.main.sections.grades.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import javax.inject.Inject

import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.gradesScreen.AverageMark
import ru.jaltatec.app.core.networking.gradesScreen.Mark
import ru.jaltatec.app.core.networking.gradesScreen.MarksCorrection
import ru.jaltatec.app.core.networking.gradesScreen.SubjectMarks
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.MarkBackgroundFactory
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

/**
 * One subject row of the grades list: name, average, recent marks, final mark, place in the group
 * (only when the user keeps rating shown) and the "how to raise the average" section.
 */
class SubjectMarksHolder(
    val view: View,
    private val clickListener: ClickListener
) : FeedItemHolder<SubjectMarks>(view) {

    /**
     * Extends the feed listener so the adapter can pass one object for both feed clicks and the
     * correction section.
     */
    interface ClickListener : FeedItemClickListener {
        fun onMarksCorrectionSectionClick(averageMarks: AverageMark, marksCorrection: MarksCorrection)
    }

    @Inject
    lateinit var settingsRepository: SettingsRepository

    init {
        // Injection runs during construction, so settingsRepository is set before any applyData
        // call uses it.
        DnevnikApp.appComponent.inject(this)
    }

    override fun applyData(data: SubjectMarks?, paid: Boolean) {
        view.findViewById<TextView>(R.id.subjectNameTextView).text = data?.subject?.name
        // Listeners are set again on every bind so they capture this item, not one from an earlier
        // position of a recycled view.
        view.setOnClickListener { clickListener.feedItemClick(data, it) }
        view.findViewById<ImageView>(R.id.questionImage).setOnClickListener { clickListener.feedItemClick(data, it) }

        bindAverageMark(data?.averageMarks, paid)
        bindRecentMarks(data)
        bindFinalMark(data)
        bindPlace(data)
        bindMarksCorrection(data)
    }

    private fun bindAverageMark(averageMarks: AverageMark?, paid: Boolean) {
        val container = view.findViewById<FrameLayout>(R.id.averageMarkContainer)
        // The weighted average is preferred when the school has one.
        val value = if (averageMarks?.hasWeightedMark() == true) averageMarks.weightedAvgMark else averageMarks?.avgMark
        // Paid users always see the value. For others, a restricted average shows the framed lock
        // with empty text. For example, paid false and contentRestricted true give the lock and no
        // number.
        val restricted = !paid && averageMarks?.contentRestricted() == true
        view.findViewById<TextView>(R.id.averageMark).text = if (restricted) "" else value
        container.background = if (restricted) {
            ContextCompat.getDrawable(view.context, R.drawable.ic_framed_lock)
        } else {
            // A Mark is built only to carry the mood, so the badge colour follows the average's
            // mood.
            MarkBackgroundFactory.getMarkBackground(view.context, Mark(mood = averageMarks?.averageMarkMood))
        }
        // A null AverageMark hides the whole badge, whatever text and background were set above.
        container.setVisibility(averageMarks != null)
    }

    private fun bindRecentMarks(data: SubjectMarks?) {
        val container = view.findViewById<LinearLayout>(R.id.marksContainer)
        // Holders are recycled, so marks from the previous bind are removed before new ones are
        // added.
        container.removeAllViews()
        data?.recentMarks?.forEach { recentMark ->
            val markView = LayoutInflater.from(container.context)
                .inflate(R.layout.item_mark_colored, container, false)
            markView.findViewById<TextView>(R.id.markView).run {
                text = recentMark.getMark()
                background = MarkBackgroundFactory.getMarkBackground(context, recentMark.firstMark)
            }
            // Recent marks are always shown without a lock image.
            markView.findViewById<ImageView>(R.id.lockImage).setImageDrawable(null)
            container.addView(markView)
        }
        // The "new" marker is shown while any recent mark has not been looked at yet.
        view.findViewById<View>(R.id.isNewMarker).setVisibility(data?.recentMarks?.any { it.isNew == true } == true)
    }

    private fun bindFinalMark(data: SubjectMarks?) {
        val finalMark = data?.finalMark
        val finalMarkView = view.findViewById<TextView>(R.id.finalMark)
        // Values are joined with slashes and nulls are skipped. For example, marks 5 and 4 give
        // "5/4". The badge colour comes from the first mark.
        finalMarkView.text = finalMark?.marks?.mapNotNull { it.value }?.joinToString("/")
        finalMarkView.background = MarkBackgroundFactory.getMarkBackground(view.context, finalMark?.marks?.firstOrNull())
        // The view is shown only when isEmpty() returns false. A null final mark or an empty one
        // hides it.
        finalMarkView.setVisibility(finalMark?.isEmpty() == false)
    }

    private fun bindPlace(data: SubjectMarks?) {
        val place = data?.rankingPlace?.place
        val placeView = view.findViewById<TextView>(R.id.placeTextView)
        // Places are shown only while the user keeps the rating switched on in settings.
        val show = place != null && settingsRepository.getMainRatingSetting() && data.rankingPlace?.contentRestricted() != true
        placeView.text = place?.toString()
        placeView.setVisibility(show)
    }

    private fun bindMarksCorrection(data: SubjectMarks?) {
        val correctionView = view.findViewById<TextView>(R.id.questionText)
        val averageMarks = data?.averageMarks
        val marksCorrection = data?.marksCorrection
        correctionView.text = marksCorrection?.text
        // The text shows only when both values exist. The click checks them again because the
        // lambda captures the nullable locals.
        correctionView.setVisibility(averageMarks != null && marksCorrection != null)
        correctionView.setOnClickListener {
            if (averageMarks != null && marksCorrection != null) {
                clickListener.onMarksCorrectionSectionClick(averageMarks, marksCorrection)
            }
        }
    }
}
