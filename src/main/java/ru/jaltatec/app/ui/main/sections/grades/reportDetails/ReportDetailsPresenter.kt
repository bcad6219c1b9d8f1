/*
 * Keeps the person's and the group's plots given by setData and shows them, passing each
 * restricted plot as null unless the user has paid. showReport can also be called alone to redraw
 * the stored plots.
 */
package ru.jaltatec.app.ui.main.sections.grades.reportDetails

import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.responses.ReportDetailsResponse
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider

/**
 * Shows the plots handed over by the screen that opened the chart. Restricted plots are shown to
 * paid users only.
 */
class ReportDetailsPresenter(
    private val subscriptionStateProvider: ISubscriptionStateProvider
) : BasePresenter<ReportDetailsView>() {

    private var reportsPlot: ReportDetailsResponse? = null
    private var groupReportsPlot: ReportDetailsResponse? = null

    fun setData(reportsPlot: ReportDetailsResponse?, groupReportsPlot: ReportDetailsResponse?) {
        this.reportsPlot = reportsPlot
        this.groupReportsPlot = groupReportsPlot
        showReport()
    }

    fun showReport() {
        // The payment state is read on every call, so a later showReport reflects a purchase made
        // since setData.
        val paid = subscriptionStateProvider.paymentState
        // A plot withheld here reaches the view as null, so only the other line is drawn. Before
        // any setData, both are null.
        view?.showReport(
            reportsPlot?.takeIf { paid || !it.contentRestricted() },
            groupReportsPlot?.takeIf { paid || !it.contentRestricted() }
        )
    }
}
