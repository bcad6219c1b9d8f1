package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import ru.jaltatec.app.R
import ru.jaltatec.app.databinding.ItemSharedRatingBinding
import ru.jaltatec.app.ui.main.sections.feed.markDetails.view.CommonRatingViewHolder
import ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsDoubleMarkViewHolder
import ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsSingleMarkViewHolder
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.recentMarks.RecentMarksWrapperHolder

/**
 * Creates the holder of a feed row. Holders that need a wider listener take it from the click
 * listener the adapter was built with (the screen implements every listener it shows rows for).
 */
object FeedViewHolderFactory {

    @Suppress("UNCHECKED_CAST")
    fun getViewHolder(
        context: Context,
        viewType: FeedItem.ViewType,
        parent: ViewGroup,
        clickListener: FeedItemClickListener
    ): FeedItemHolder<FeedItem> {
        val inflater = LayoutInflater.from(context)
        val holder: FeedItemHolder<*> = when (viewType) {
            FeedItem.ViewType.FEED_RECENT_MARKS_WRAPPER -> RecentMarksWrapperHolder(
                inflater.inflate(R.layout.item_feed_recent_marks_wrapper, parent, false), clickListener
            )
            FeedItem.ViewType.MARK_DETAILS_SINGLE_MARK -> MarkDetailsSingleMarkViewHolder(
                inflater.inflate(R.layout.item_mark_details_single_mark, parent, false),
                clickListener as MarkDetailsSingleMarkViewHolder.ClickListener
            )
            FeedItem.ViewType.MARK_DETAILS_DOUBLE_MARK -> MarkDetailsDoubleMarkViewHolder(
                inflater.inflate(R.layout.item_mark_details_double_mark, parent, false),
                clickListener as MarkDetailsDoubleMarkViewHolder.ClickListener
            )
            FeedItem.ViewType.MARK_DETAILS_RATING -> CommonRatingViewHolder(
                ItemSharedRatingBinding.inflate(inflater, parent, false),
                clickListener as CommonRatingViewHolder.ClickListener
            )
            else -> throw IllegalArgumentException("No holder for view type $viewType")
        }
        return holder as FeedItemHolder<FeedItem>
    }
}
