/*
 * Binds a knowledge-area group's averages report into a section title row. The row shows the group
 * name and its average, and clicks go to the shared feed listener.
 */
package ru.jaltatec.app.ui.main.sections.grades.views.adapters

import android.view.View
import android.widget.TextView

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.responses.AveragesReport
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class GradesReportTitleItemHolder(val view: View, val feedItemClickListener: FeedItemClickListener) : FeedItemHolder<AveragesReport>(view) {

    override fun applyData(data: AveragesReport?, paid: Boolean) {
        view.setOnClickListener { feedItemClickListener.feedItemClick(data as FeedItem?, it) }
        // With a null report the mark comes from null.toString(), so it still reads "-". An
        // average of 4.5 reads "4.5".
        view.findViewById<TextView>(R.id.title).text = data?.knowledgeAreaGroupName ?: ""
        // A missing average is shown as "-"
        view.findViewById<TextView>(R.id.mark).text = data?.averageMark.toString().replace("null", "-")
    }
}
