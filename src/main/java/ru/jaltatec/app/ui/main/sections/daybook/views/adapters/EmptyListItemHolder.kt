/*
 * Fills the empty-list row with the item's message string and shows its picture only when the item
 * has one.
 */
package ru.jaltatec.app.ui.main.sections.daybook.views.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.ui.main.sections.feed.data.EmptyListItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

/**
 * Message (and picture, if any) shown instead of an empty list.
 */
class EmptyListItemHolder(val view: View) : FeedItemHolder<EmptyListItem>(view) {

    override fun applyData(data: EmptyListItem?, paid: Boolean) {
        view.findViewById<TextView>(R.id.text).text = data?.let { view.context.getString(it.messageStringRes) }
        view.findViewById<ImageView>(R.id.contentImage).run {
            // With no image resource the view is hidden rather than cleared, so a recycled row's
            // old picture stays out of sight.
            data?.imageRes?.let { setImageResource(it) }
            setVisibility(data?.imageRes != null)
        }
    }
}
