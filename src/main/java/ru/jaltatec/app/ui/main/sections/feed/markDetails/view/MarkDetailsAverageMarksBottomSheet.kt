/*
 * Fills the average marks sheet entirely from its navigation arguments and makes no requests of
 * its own. It shows a title built from the subject name and the localized period, the average
 * mark, the weighted average and the student's place. It then hosts a ReportDetailsFragment in
 * chartArea for the plots. The chart is added only on first creation. On recreation, the instance
 * the fragment manager restored is found by container id and given the same two plots.
 */
package ru.jaltatec.app.ui.main.sections.feed.markDetails.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.navigation.fragment.navArgs

import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.fragments.CoreBottomSheet
import ru.jaltatec.app.ui.main.sections.grades.reportDetails.ReportDetailsFragment

/**
 * Sheet with the subject's average marks for the period of the mark and their chart (route 28,
 * opened from the subject card of mark details). The student's place shows only when the rating
 * is enabled.
 */
class MarkDetailsAverageMarksBottomSheet : CoreBottomSheet() {

    override val name = "MarkDetailsAverageMarksBottomSheet"

    private val args by navArgs<MarkDetailsAverageMarksBottomSheetArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_mark_details_average_marks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        val subjectCard = args.markDetails.subjectCard
        val averageMarks = subjectCard?.averageMarks

        // listOfNotNull drops a missing subject name. For subject "Algebra" and period name P the
        // title reads "Algebra, P", and with no subject name it is just P.
        view.findViewById<TextView>(R.id.titleTextView).text = listOfNotNull(
            args.markDetails.subject?.name,
            args.period.getLocalizedNameWithNumber(context)
        ).joinToString(", ")
        // Falls back to "-" when the subject card or its averages are missing.
        view.findViewById<TextView>(R.id.averageMarkTextView).text =
            context.getString(R.string.common_avg_mark_label) + ": " + (averageMarks?.getAvgMarkOrElse() ?: "-")
        view.findViewById<TextView>(R.id.weightedAverageMarkTextView).apply {
            // The text is shown only when averageMarks exists and hasWeightedMark returns true. A
            // null averageMarks makes the comparison false and hides it.
            setVisibility(averageMarks?.hasWeightedMark() == true)
            text = context.getString(R.string.avg_weighted_mark_label) + ": " + averageMarks?.getWeightedAvgOrElse()
        }
        view.findViewById<TextView>(R.id.studentPlaceTextView).apply {
            val place = subjectCard?.studentPlace?.place
            // The place needs both the rating flag from the arguments and a known place. The text
            // is still set, with an empty place, when the view is hidden.
            setVisibility(args.ratingEnabled && place != null)
            text = context.getString(R.string.d_place_in_group, place?.toString().orEmpty())
        }

        if (savedInstanceState == null) {
            val fragment = ReportDetailsFragment()
            // commitAllowingStateLoss does not throw if the sheet's state was already saved. The
            // chart data is handed over right after the add.
            childFragmentManager.beginTransaction().add(R.id.chartArea, fragment).commitAllowingStateLoss()
            fragment.setDataDirectly(subjectCard?.reportsPlot, subjectCard?.groupReportsPlot)
        } else {
            // The restored chart keeps no data across recreation, so it is handed over again.
            (childFragmentManager.findFragmentById(R.id.chartArea) as? ReportDetailsFragment)
                ?.setDataDirectly(subjectCard?.reportsPlot, subjectCard?.groupReportsPlot)
        }
    }
}
