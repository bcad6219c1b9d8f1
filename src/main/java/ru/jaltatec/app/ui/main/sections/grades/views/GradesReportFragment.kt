/*
 * Shows the grades report list in a fragment and hands its events to a GradesReportPresenter built
 * over RemoteReportsRepository. The presenter owns the list adapter and calls back through
 * ReportsView to show errors, the empty state and progress, or to open ReportDetailsActivity.
 * Refresh and load both just reload the report.
 */
package ru.jaltatec.app.ui.main.sections.grades.views

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.responses.AveragesReport
import ru.jaltatec.app.core.networking.responses.SubjectAverageMark
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.grades.presenters.GradesReportPresenter
import ru.jaltatec.app.ui.main.sections.grades.repositories.RemoteReportsRepository

class GradesReportFragment : GradesCoreFragment(), ReportsView {

    private lateinit var presenter : GradesReportPresenter

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_grades_report, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for the same fragment instance, so any earlier presenter is
        // destroyed before it is replaced, leaving one presenter bound to this view.
        if (this::presenter.isInitialized) presenter.destroy()
        this.presenter = GradesReportPresenter(this, RemoteReportsRepository())
        // initViews reads presenter.getAdapter(), so it must follow the assignment above. It runs
        // before loadReport so the list is wired before data is requested.
        initViews()
        presenter.loadReport()
    }

    private fun initViews(){
        recyclerView.adapter = presenter.getAdapter()
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    override fun showError(throwable: Throwable) {
        Toast.makeText(context, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
    }

    override fun showEmpty() {
        showEmpty(R.drawable.group, R.string.subjects_no_created_yet)
    }

    override fun displayProgress(status: Boolean) {
        if(status) { showLoading() } else { hideLoading() }
    }

    override fun onRefresh() {
        presenter.loadReport()
    }

    override fun load() {
        presenter.loadReport()
    }

    override fun showReportDetails(subjectAverageMark: SubjectAverageMark){
        context?.let { ReportDetailsActivity.open(it, subjectAverageMark)  }
    }

    /**
     * Overload for a whole averages report rather than one subject. In both overloads context is
     * null once the fragment is detached, and then nothing opens.
     */
    override fun showReportDetails(averagesReport: AveragesReport){
        context?.let { ReportDetailsActivity.open(it, averagesReport)  }
    }

    override fun finish() { }

    override fun contentWasViewed(feedItem: FeedItem?) { }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }
}
