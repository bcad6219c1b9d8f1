package ru.jaltatec.app.ui.main.sections.grades.reportDetails

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.responses.ReportDetailsResponse

interface ReportDetailsView : CoreView {
    /**
     * The person's plot and the group's plot; either may be missing.
     */
    fun showReport(reportsPlot: ReportDetailsResponse?, groupReportsPlot: ReportDetailsResponse?)
}
