package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import android.view.View
import android.widget.TextView

import java.time.format.DateTimeFormatter

import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.feedScreen.ImportantWork
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

/**
 * An important work (test, exam) of the day: subject, work type, optionally its date, and the
 * average mark of the subject, which unpaid users do not see. A tap passes the work to the
 * listener.
 */
class FeedImportantWorkViewHolder(
    view: View,
    private val paid: Boolean,
    private val showWorkDate: Boolean,
    private val clickListener: FeedItemClickListener
) : FeedItemHolder<ImportantWork>(view) {

    fun bindTo(importantWork: ImportantWork) = applyData(importantWork, paid)

    override fun applyData(data: ImportantWork?, paid: Boolean) {
        itemView.findViewById<TextView>(R.id.subjectName).text = data?.subject?.name
        itemView.findViewById<TextView>(R.id.workType).text = data?.workTypeName
        itemView.findViewById<TextView>(R.id.workDate).apply {
            setVisibility(showWorkDate && data?.date != null)
            text = data?.date?.format(DateTimeFormatter.ofPattern("d MMMM"))
        }
        itemView.findViewById<TextView>(R.id.averageMark).apply {
            // The average is paid content; restricted averages are hidden as well.
            val averageMarks = data?.averageMarks
            setVisibility(paid && averageMarks != null && !averageMarks.contentRestricted())
            text = averageMarks?.avgMark
        }
        itemView.setOnClickListener { clickListener.feedItemClick(data, it) }
    }
}
