package ru.jaltatec.app.ui.main.sections.grades.rating

import android.view.View

import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.gradesScreen.GradesRatingWidget
import ru.jaltatec.app.databinding.ItemSharedRatingBinding
import ru.jaltatec.app.ui.main.rating.rankingPlaceAdapter.shortened.RankingPlacesAdapter
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

/**
 * Rating widget on top of the grades list: its title and the places around the person; "open all"
 * leads to the rating screens. Hidden while the rating is switched off.
 */
class RatingWidgetGradesViewHolder(
    val viewBinding: ItemSharedRatingBinding,
    private val clickListener: ClickListener
) : FeedItemHolder<GradesRatingWidget>(viewBinding.root) {

    interface ClickListener : FeedItemClickListener {
        fun onDetailsClick(view: View, data: GradesRatingWidget?)
    }

    private val ratingAdapter = RankingPlacesAdapter()

    var ratingEnabled: Boolean = true

    override fun applyData(data: GradesRatingWidget?, paid: Boolean) {
        with(viewBinding) {
            root.setVisibility(ratingEnabled)
            ratingRecyclerView.adapter = ratingAdapter
            ratingTitleTextView.text = data?.ratingWidget?.widgetTitle.orEmpty()
            ratingAdapter.submitList(data?.ratingWidget?.rankingPlaces)
            openAllButton.setOnClickListener { clickListener.onDetailsClick(it, data) }
        }
    }
}
