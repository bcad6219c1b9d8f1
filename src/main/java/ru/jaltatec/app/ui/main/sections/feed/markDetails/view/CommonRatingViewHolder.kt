/*
 * Binds a CommonRatingItem into the rating widget. The holder keeps one RankingPlacesAdapter,
 * attaches it to the inner list on every bind and sends taps on the open-all button to the
 * ClickListener it was built with.
 */
package ru.jaltatec.app.ui.main.sections.feed.markDetails.view

import android.view.View

import ru.jaltatec.app.databinding.ItemSharedRatingBinding
import ru.jaltatec.app.ui.main.rating.rankingPlaceAdapter.shortened.RankingPlacesAdapter
import ru.jaltatec.app.ui.main.sections.feed.markDetails.data.CommonRatingItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

/**
 * Холдер для виджета рейтинга на экране подробностей об отметке
 */
class CommonRatingViewHolder(
    val viewBinding: ItemSharedRatingBinding,
    val clickListener: ClickListener
) : FeedItemHolder<CommonRatingItem>(viewBinding.root) {

    /**
     * Created once per holder, so a rebind reuses this adapter and only hands it a new list.
     */
    private var ratingAdapter: RankingPlacesAdapter = RankingPlacesAdapter()

    interface ClickListener: FeedItemClickListener {
        fun onOpenAllClick(view: View)
    }

    /**
     * With null data the title becomes empty and null is passed as the list.
     */
    override fun applyData(data: CommonRatingItem?, paid: Boolean) {
        with(viewBinding) {
            ratingRecyclerView.adapter = ratingAdapter
            ratingTitleTextView.text = data?.widgetTitle ?: ""
            ratingAdapter.submitList(data?.places)
            openAllButton.setOnClickListener { clickListener.onOpenAllClick(it) }
        }
    }

}
