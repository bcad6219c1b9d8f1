package ru.jaltatec.app.core.views

import androidx.recyclerview.widget.DiffUtil
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Diff of two feed lists: items are the same when type and itemId match, and unchanged when
 * they are equal.
 */
class FeedItemDiffCallback(
    private val oldList: List<FeedItem>,
    private val newList: List<FeedItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.viewType == new.viewType && old.itemId == new.itemId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
