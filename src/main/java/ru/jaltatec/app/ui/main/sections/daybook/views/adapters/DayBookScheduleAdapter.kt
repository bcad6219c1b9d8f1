/*
 * Shows a mutable list of FeedItem rows in a RecyclerView and delegates all row layout to
 * FeedViewHolderFactory. The paid flag is passed along on every bind. list and paid are public
 * vars, and changing them does not refresh already-bound rows unless the caller also notifies the
 * adapter.
 */
package ru.jaltatec.app.ui.main.sections.daybook.views.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedViewHolderFactory

class DayBookScheduleAdapter(var list: MutableList<FeedItem>,
                             private val scheduleItemClickListener: DayBookScheduleItemHolder.ScheduleItemClickListener,
                             var paid: Boolean = false)
    : RecyclerView.Adapter<FeedItemHolder<FeedItem>>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the enum ordinal, which onCreateViewHolder turns back into the constant
        // with values()[viewType]. Both sides must use the same enum for the round trip to hold.
        return list[position].viewType.ordinal
    }

    override fun onBindViewHolder(holder: FeedItemHolder<FeedItem>, position: Int) {
        holder.applyData(list[position], paid)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedItemHolder<FeedItem> {
        val viewHolder: FeedItemHolder<FeedItem> = FeedViewHolderFactory.getViewHolder(parent.context, FeedItem.ViewType.values()[viewType], parent, scheduleItemClickListener)
        return viewHolder
    }
}
