/*
 * Binds a feed report item: a subtitle telling how many average marks changed and in which
 * direction, and up to four rows, each showing one mark's value, a circle colored by its trend and
 * a knowledge area icon. applyData sets the click handler and the subtitle, then rebuilds the mark
 * rows from scratch on every bind.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.responses.FeedAverageMarkReport
import ru.jaltatec.app.core.networking.responses.FeedReport
import ru.jaltatec.app.core.utils.KnowledgeAreaImageFactory
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class FeedReportHolder(
    val view: View,
    val feedItemClickListener: FeedItemClickListener
) : FeedItemHolder<FeedReport>(view) {

    override fun applyData(data: FeedReport?, paid: Boolean) {
        val context = view.context
        // Clicking passes the report to the listener. If that listener is also a
        // Log.MetricsScreen, the click is logged against it together with this class's simple
        // name.
        view.setOnClickListener {
            feedItemClickListener.feedItemClick(data)
            (feedItemClickListener as? Log.MetricsScreen)?.let { screen -> Log.logViewActionNew(it.context, screen, javaClass.simpleName) }
        }
        val averageMarkCount = data?.averageMarksReports?.size ?: 0
        // Only a list that is present but empty gives the "not changed" text. A null report or
        // null list falls into the plural branch with a count of 0 and the mark_changed plural.
        view.findViewById<TextView>(R.id.subtitle).text = if(data?.averageMarksReports?.isEmpty() == true) {
            context.getString(R.string.avg_not_change)
        } else {
            context.resources.getQuantityString(
                when {
                    data?.hasOnlyDownTrend() == true -> R.plurals.mark_decrease
                    data?.hasOnlyUpTrend() == true -> R.plurals.mark_increase
                    else -> R.plurals.mark_changed
                },
                averageMarkCount,
                averageMarkCount
            )
        }
        displayAverageMarks(context, data)
    }

    private fun displayAverageMarks(context: Context, data: FeedReport?) {
        // The holder is reused for different reports, so the old rows are removed first; otherwise
        // rows from earlier binds would pile up.
        view.findViewById<LinearLayout>(R.id.subjectMarksContainer).removeAllViews()
        val layoutInflater = LayoutInflater.from(context)
        data?.averageMarksReports
            ?.take(4)
            ?.forEach {
                displayAverageMark(layoutInflater, it)
            }
    }

    private fun displayAverageMark(
        layoutInflater: LayoutInflater,
        averageMark: FeedAverageMarkReport
    ) {
        // The row is inflated against the container so it gets the container's layout params, but
        // it is not attached here; addView below attaches it.
        val markView = layoutInflater.inflate(
            R.layout.item_feed_report_mark,
            view.findViewById(R.id.subjectMarksContainer),
            false
        )
        markView.findViewById<TextView>(R.id.averageMark).text = averageMark.averageMark.toString()
        markView.findViewById<ImageView>(R.id.knowledgeAreaImage).setBackgroundResource(
            when (averageMark.averageMarkTrend) {
                // Only the exact string "Up" gives green; any other trend value gives red.
                AVERAGE_MARK_INCREASE -> R.drawable.circle_green
                else -> R.drawable.circle_red
            }
        )
        markView.findViewById<ImageView>(R.id.knowledgeAreaImage).setImageResource(
            KnowledgeAreaImageFactory.getKnowledgeAreaRes(averageMark.knowledgeArea)
        )
        view.findViewById<LinearLayout>(R.id.subjectMarksContainer).addView(markView)
    }

    private companion object {
        private const val AVERAGE_MARK_INCREASE = "Up"
    }
}
