/*
 * Fills the average block row. It picks which two marks and titles to show, hides the values and
 * locks the background when the data is restricted and the user has not paid, and shows the place
 * in the group. settingsRepository is injected from the app component in init, so it is set before
 * any applyData call reads the rating setting.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import javax.inject.Inject

import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.gradesScreen.Mark
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.MarkBackgroundFactory
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.data.SubjectDetailsAverageMark

/**
 * Averages of the subject: weighted and plain when the school has weighted marks, plain and by
 * important works otherwise, section and quarter marks for summative subjects. Locked for unpaid
 * users when the server restricts them. The place in the group shows only while rating is on.
 */
class SubjectDetailsAverageMarkHolder(val view: View) : FeedItemHolder<SubjectDetailsAverageMark>(view) {

    /**
     * lateinit; set by the inject call in init.
     */
    @Inject
    lateinit var settingsRepository: SettingsRepository

    init {
        DnevnikApp.appComponent.inject(this)
    }

    override fun applyData(data: SubjectDetailsAverageMark?, paid: Boolean) {
        val context = view.context
        val averageMarks = data?.averageMarks
        val summativeMarks = data?.summativeMarks
        // True when the user has paid, or when averages are missing or not restricted; a null
        // averageMarks makes the check pass.
        val visible = paid || averageMarks?.contentRestricted() != true
        val left: String?
        val leftTitle: String
        val right: String?
        val rightTitle: String
        // Branches are tried in order, so summative marks win even when a weighted mark is also
        // present.
        when {
            summativeMarks != null -> {
                // A missing section or quarter mark shows as a dash.
                left = summativeMarks.sectionMark?.toString() ?: "-"
                leftTitle = context.getString(R.string.sor)
                right = summativeMarks.quarterMark?.toString() ?: "-"
                rightTitle = context.getString(R.string.soch)
            }
            averageMarks?.hasWeightedMark() == true -> {
                // Unlike in the other branches, null values here are not replaced by a dash, so
                // they leave the text empty.
                left = averageMarks.weightedAvgMark
                leftTitle = context.getString(R.string.weighted)
                right = averageMarks.avgMark
                rightTitle = context.getString(R.string.average)
            }
            else -> {
                left = averageMarks?.avgMark ?: "-"
                leftTitle = context.getString(R.string.general)
                right = averageMarks?.avgMarkByImpWork ?: "-"
                rightTitle = context.getString(R.string.by_important_works)
            }
        }
        // Hidden values clear the text, but the titles stay.
        view.findViewById<TextView>(R.id.leftMark).text = if (visible) left else ""
        view.findViewById<TextView>(R.id.leftMarkTitle).text = leftTitle.lowercase()
        view.findViewById<TextView>(R.id.rightMark).text = if (visible) right else ""
        view.findViewById<TextView>(R.id.rightMarkTitle).text = rightTitle.lowercase()
        view.findViewById<FrameLayout>(R.id.averageMarkContainer).background = if (visible) {
            // The mood background is built from a Mark that carries only the average's mood.
            MarkBackgroundFactory.getMarkBackground(context, Mark(mood = averageMarks?.averageMarkMood))
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_framed_lock)
        }

        val place = data?.rankingPlace?.place
        view.findViewById<TextView>(R.id.placeTextView).run {
            text = place?.toString()
            // The text is set even when hidden. It shows only when there is a place, the data is
            // visible and the rating setting is on.
            setVisibility(place != null && visible && settingsRepository.getMainRatingSetting())
        }
    }
}
