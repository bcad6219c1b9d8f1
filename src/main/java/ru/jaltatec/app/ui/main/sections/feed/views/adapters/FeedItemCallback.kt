package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Item diff for ListAdapters of feed items: the same item when type and itemId match, unchanged
 * when equal.
 */
class FeedItemCallback : DiffUtil.ItemCallback<FeedItem>() {
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean =
        oldItem.viewType == newItem.viewType && oldItem.itemId == newItem.itemId

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean =
        oldItem == newItem
}
