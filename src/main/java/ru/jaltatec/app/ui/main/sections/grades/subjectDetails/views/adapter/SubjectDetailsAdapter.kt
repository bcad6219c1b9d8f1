/*
 * Feeds a list of FeedItem rows to a RecyclerView through ListAdapter, which diffs updates with
 * FeedItemCallback. Each item's ViewType ordinal is its view type. onCreateViewHolder maps that
 * number back to the enum and gets a holder from FeedViewHolderFactory. Binding hands each holder
 * its item and the current isPaid value.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedItemCallback
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedViewHolderFactory

class SubjectDetailsAdapter(
    var isPaid: Boolean,
    private val clickListener: ClickListener
) : ListAdapter<FeedItem, FeedItemHolder<FeedItem>>(FeedItemCallback()) {

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedItemHolder<FeedItem> {
        return FeedViewHolderFactory.getViewHolder(
            parent.context,
            FeedItem.ViewType.values()[viewType],
            parent,
            clickListener
        ).apply {
            // A tap on the averages row opens the chart of the average
            if (viewType == FeedItem.ViewType.SUBJECT_PROGRESS_AVERAGE_WRAPPER.ordinal) {
                // setOnClickListener replaces any click listener the factory may have set on this
                // row's itemView.
                itemView.setOnClickListener { clickListener.showChartClick(it) }
            }
        }
    }

    override fun onBindViewHolder(holder: FeedItemHolder<FeedItem>, position: Int) {
        holder.applyData(getItem(position), isPaid)
    }

    interface ClickListener : FeedItemClickListener {
        fun showChartClick(view: View)
    }
}
