package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

/**
 * List adapter of the feed and of the mark details screen. The holder for each item is chosen by
 * its view type through FeedViewHolderFactory; paid is passed to every bind. paging marks an
 * adapter that is one page of a longer list.
 */
class FeedAdapter(
    val paging: Boolean,
    private val feedItemClickListener: FeedItemClickListener
) : ListAdapter<FeedItem, FeedItemHolder<FeedItem>>(DIFF_CALLBACK) {

    var paid: Boolean = false
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // Every row shows paid-dependent content, so a change rebinds all of them.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Older callers (the weekly day book) give the rows directly and notify the adapter themselves;
     * while items is set it is shown instead of the submitted list.
     */
    constructor(items: List<FeedItem>, paid: Boolean, feedItemClickListener: FeedItemClickListener) :
        this(false, feedItemClickListener) {
        this.items = items
        this.paid = paid
    }

    var items: List<FeedItem>? = null

    override fun getItemCount(): Int = items?.size ?: super.getItemCount()

    override fun getItem(position: Int): FeedItem = items?.get(position) ?: super.getItem(position)

    override fun getItemViewType(position: Int): Int = getItem(position).viewType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedItemHolder<FeedItem> {
        return FeedViewHolderFactory.getViewHolder(parent.context, FeedItem.ViewType.values()[viewType], parent, feedItemClickListener)
    }

    override fun onBindViewHolder(holder: FeedItemHolder<FeedItem>, position: Int) {
        holder.applyData(getItem(position), paid)
    }

    /**
     * Position of the first item of the given class, or -1.
     */
    fun positionOf(predicate: (FeedItem) -> Boolean): Int = (items ?: currentList).indexOfFirst(predicate)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FeedItem>() {
            override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean =
                oldItem.viewType == newItem.viewType && oldItem.itemId == newItem.itemId

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean =
                oldItem == newItem
        }
    }
}
