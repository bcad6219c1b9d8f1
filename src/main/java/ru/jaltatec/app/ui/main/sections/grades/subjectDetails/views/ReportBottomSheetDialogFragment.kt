/*
 * Bottom sheet that shows a report details fragment in its chart area and passes it the report
 * plots from the navigation arguments. After the view exists, initViews reuses the child fragment
 * the manager restored or adds a new one, then gives it the data either way.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.CoreBottomSheet
import ru.jaltatec.app.ui.main.sections.grades.reportDetails.ReportDetailsFragment

class ReportBottomSheetDialogFragment: CoreBottomSheet() {

    override val name = "ReportBottomSheetScreen"

    private val args by navArgs<ReportBottomSheetDialogFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Looking up the existing child first avoids adding a second copy when the sheet is
        // recreated.
        val restored = childFragmentManager.findFragmentById(R.id.chartArea) as? ReportDetailsFragment
        val fragment = restored ?: ReportDetailsFragment()
        if (restored == null) {
            // commitAllowingStateLoss does not throw if state has already been saved.
            childFragmentManager.beginTransaction().add(R.id.chartArea,fragment).commitAllowingStateLoss()
        }
        fragment.setDataDirectly(args.reportsPlot,args.groupReportsPlot)
    }
}
