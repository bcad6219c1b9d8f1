/*
 * Shows a title over a chart of two line plots, the person's and the group's, built in code as a
 * vertical layout. Plots come in through setDataDirectly and pass through the presenter, which
 * calls showReport back. The fragment then hands the point lists to the inner chart view. Data
 * given before the view exists waits in pendingData until onViewCreated, which runs after the
 * presenter is attached.
 */
package ru.jaltatec.app.ui.main.sections.grades.reportDetails

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import javax.inject.Inject

import ru.jaltatec.app.R
import ru.jaltatec.app.core.di.components.DaggerReportDetailsScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.responses.ReportDetailsResponse

/**
 * Chart of the average mark over the period: the person's line and, in grey, the group's line.
 */
class ReportDetailsFragment : CoreFragment(), ReportDetailsView {

    override val name = "ReportDetailsScreen"

    @Inject
    lateinit var presenter: ReportDetailsPresenter

    /**
     * Never cleared, so the last data handed over is applied again each time the view is
     * recreated.
     */
    private var pendingData: Pair<ReportDetailsResponse?, ReportDetailsResponse?>? = null
    private var chartView: ChartView? = null
    private var titleView: TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerReportDetailsScreenComponent.factory().create(context.applicationContext).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 200 scaled by screen density: at density 2.0 the chart is 400 px tall.
        val height = (200 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            titleView = TextView(context).also { addView(it) }
            chartView = ChartView(context).also { addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onAttachView(this, viewLifecycleOwner.lifecycle)
        // Data handed over before the view existed is applied now.
        pendingData?.let { presenter.setData(it.first, it.second) } ?: presenter.showReport()
    }

    /**
     * May be called before the fragment is attached; the data is then kept until the view exists.
     */
    fun setDataDirectly(reportsPlot: ReportDetailsResponse?, groupReportsPlot: ReportDetailsResponse?) {
        pendingData = reportsPlot to groupReportsPlot
        // Without a view only the storing above happens. onViewCreated later passes the stored
        // data on.
        if (chartView != null) presenter.setData(reportsPlot, groupReportsPlot)
    }

    override fun showReport(reportsPlot: ReportDetailsResponse?, groupReportsPlot: ReportDetailsResponse?) {
        // The person's title wins; when the presenter passes that plot as null, the group's title
        // is used.
        titleView?.text = reportsPlot?.title ?: groupReportsPlot?.title
        chartView?.setPlots(reportsPlot?.points.orEmpty(), groupReportsPlot?.points.orEmpty())
    }

    override fun showError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    override fun displayProgress(visibility: Boolean) {
    }

    /**
     * With these cleared, setDataDirectly only stores data while no view exists, and the fragment
     * stops holding the destroyed views.
     */
    override fun onDestroyView() {
        chartView = null
        titleView = null
        super.onDestroyView()
    }

    /**
     * Draws the plots over a shared scale: dates left to right, marks bottom to top.
     */
    private class ChartView(context: Context) : View(context) {
        private var plot: List<ReportDetailsResponse.ReportPoint> = emptyList()
        private var groupPlot: List<ReportDetailsResponse.ReportPoint> = emptyList()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 3 * context.resources.displayMetrics.density
        }
        private val lineColor = ContextCompat.getColor(context, R.color.tangerine)

        fun setPlots(plot: List<ReportDetailsResponse.ReportPoint>, groupPlot: List<ReportDetailsResponse.ReportPoint>) {
            // Points lacking a date or a value are dropped here, which is what keeps the !! in
            // onDraw from throwing.
            this.plot = plot.filter { it.date != null && it.value != null }
            this.groupPlot = groupPlot.filter { it.date != null && it.value != null }
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val all = plot + groupPlot
            // minOf and maxOf throw on an empty list, so with no points nothing is drawn.
            if (all.isEmpty()) return
            val minDate = all.minOf { it.date!! }
            val maxDate = all.maxOf { it.date!! }
            val minValue = all.minOf { it.value!! }
            val maxValue = all.maxOf { it.value!! }
            // Both plots share one date range. With dates 100 to 300 and width 600, date 200 maps
            // to 300. A single date centres every point and avoids dividing by zero.
            fun x(date: Long) = if (maxDate == minDate) width / 2f else (date - minDate).toFloat() / (maxDate - minDate) * width
            // Canvas y grows downward, so the value is flipped. With marks 3 to 5 and height 400,
            // 5 maps to 0 at the top and 4 to 200.
            fun y(value: Double) = if (maxValue == minValue) height / 2f else (height - ((value - minValue) / (maxValue - minValue) * height)).toFloat()
            // The group's grey line is drawn first, so the person's line lies over it.
            listOf(groupPlot to Color.GRAY, plot to lineColor).forEach { (points, color) ->
                if (points.isEmpty()) return@forEach
                val path = Path()
                // Sorting by date makes the path run left to right: the first point starts it,
                // each later point extends it.
                points.sortedBy { it.date }.forEachIndexed { index, point ->
                    if (index == 0) path.moveTo(x(point.date!!), y(point.value!!)) else path.lineTo(x(point.date!!), y(point.value!!))
                }
                paint.color = color
                canvas.drawPath(path, paint)
            }
        }
    }
}
