/*
 * Binds the row that leads from mark details to all marks of the subject. The label is the item's
 * buttonText, or a string resource when the item or its text is null.
 */
package ru.jaltatec.app.ui.main.sections.feed.markDetails.view

import android.view.View

import ru.jaltatec.app.R
import ru.jaltatec.app.databinding.ItemMarkDetailsAllMarksBinding
import ru.jaltatec.app.ui.main.sections.feed.markDetails.data.MarkDetailsAllMarksItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

/**
 * The "all marks of the subject" button; a tap opens the subject details.
 */
class MarkDetailsAllMarksViewHolder(
    val viewBinding: ItemMarkDetailsAllMarksBinding,
    val clickListener: ClickListener
) : FeedItemHolder<MarkDetailsAllMarksItem>(viewBinding.root) {

    override fun applyData(data: MarkDetailsAllMarksItem?, paid: Boolean) {
        viewBinding.allMarksButton.text = data?.buttonText
            ?: viewBinding.root.context.getString(R.string.all_marks_for_this_subject)
        // The listener is set on every bind, so a recycled holder replaces the previous one
        // instead of keeping stale ones. Only the tapped view is passed on, not the item.
        viewBinding.allMarksButton.setOnClickListener { clickListener.onAllMarksClickClick(it) }
    }

    interface ClickListener : FeedItemClickListener {
        fun onAllMarksClickClick(view: View)
    }
}
