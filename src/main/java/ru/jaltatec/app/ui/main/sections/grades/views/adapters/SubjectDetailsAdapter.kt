/*
 * RecyclerView adapter over a fixed list of feed items. Each item's view type ordinal is reported
 * to RecyclerView and turned back into the enum to build a holder through FeedViewHolderFactory.
 * Binding hands every holder its item together with the adapter's single paid flag.
 */
package ru.jaltatec.app.ui.main.sections.grades.views.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import ru.jaltatec.app.core.FeedViewHolderFactory
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class SubjectDetailsAdapter(private val feedItems: List<FeedItem>, private val isPaid: Boolean, private val markClickListener: FeedItemClickListener) : RecyclerView.Adapter<FeedItemHolder<FeedItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedItemHolder<FeedItem> {
        val context = parent.context
        // viewType is the ordinal from getItemViewType, so indexing values() restores the same
        // enum constant.
        return FeedViewHolderFactory.getViewHolder(context, FeedItem.ViewType.values()[viewType], parent, markClickListener)
    }

    override fun onBindViewHolder(holder: FeedItemHolder<FeedItem>, position: Int) {
        // Every holder receives the same isPaid value given at construction.
        holder.applyData(feedItems[position], isPaid)
    }

    override fun getItemViewType(position: Int): Int {
        return feedItems[position].getViewType().ordinal
    }

    override fun getItemCount(): Int {
        return feedItems.size
    }
}
