package ru.jaltatec.app.ui.main.sections.feed.markDetails.view

import android.view.View

import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

/**
 * A promo banner row of the mark details list (an item implementing IMarkDetailsBannerItem); a tap
 * is passed to the screen, which opens the payment screen.
 */
class MarkDetailsBannerFeedHolder(
    view: View,
    private val clickListener: FeedItemClickListener
) : FeedItemHolder<FeedItem>(view) {

    override fun applyData(data: FeedItem?, paid: Boolean) {
        itemView.setOnClickListener { clickListener.feedItemClick(data, it) }
    }
}
