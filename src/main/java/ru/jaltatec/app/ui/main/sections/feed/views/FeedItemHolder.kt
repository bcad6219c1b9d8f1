package ru.jaltatec.app.ui.main.sections.feed.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row bound to one item. paid tells whether the user has paid access, for rows that hide
 * content otherwise.
 */
abstract class FeedItemHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun applyData(data: T?, paid: Boolean)

    /**
     * Partial rebind with the adapter's payloads; rows without partial updates rebind fully.
     */
    open fun applyData(data: T?, paid: Boolean, payloads: List<Any>) {
        applyData(data, paid)
    }
}
