/*
 * Shows the user's rating inside the subject details list. The rating's ranking places get a
 * percent relative to the best average mark and are sorted by it. The holder then picks three of
 * them to show around the current user. Those three go to a nested RankingPlaceAdapter through a
 * DiffUtil diff against what it already holds. The adapter is fully reloaded instead when the
 * subscription payment state has changed.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.responses.RankingPlace
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.views.GenericDiffCallback
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.rating.view.RankingPlaceAdapter
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.data.SubjectDetailsRatingWrapper

class SubjectDetailsRatingWrapperHolder(
    val view: View,
    val clickListener: SubjectDetailsAdapter.ClickListener
) : FeedItemHolder<SubjectDetailsRatingWrapper>(view), RankingPlaceAdapter.ClickListener {

    var adapter: RankingPlaceAdapter

    init {
        // Injection must run before the adapter is built, because the adapter reads
        // subscriptionStateProvider, which is lateinit.
        DnevnikApp.appComponent.inject(this)

        val rankingPlaceAdapter = RankingPlaceAdapter(
            emptyList(), this, subscriptionStateProvider.paymentState
        )
        adapter = rankingPlaceAdapter
        view.findViewById<RecyclerView>(R.id.ratingRecyclerView).adapter = rankingPlaceAdapter
        view.findViewById<TextView>(R.id.showMoreRating).setOnClickListener {
            clickListener.openAllPlacesClick(it)
        }
    }

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var subscriptionStateProvider: ISubscriptionStateProvider

    override fun applyData(data: SubjectDetailsRatingWrapper?, paid: Boolean) {
        val places = data?.rating?.rankingPlaces ?: emptyList()
        preparePlaces(calculatePercentRankingPlaces(places).sortedByDescending { it.percent })
    }

    private fun calculatePercentRankingPlaces(places: List<RankingPlace>): List<RankingPlace> {
        val updatedPlaces = mutableListOf<RankingPlace>()
        val placeWithMaxMark = places.maxByOrNull { it.averageMark?.toDouble() ?: 0.0 }
        val maxPercentRatingValue = placeWithMaxMark?.averageMark?.toDouble()
        places.forEach { place ->
            place.apply {
                // Each place's percent is set in place on the same object. For example, averages
                // 5.0 and 4.0 give 100 and 80. If no place has a mark, the divisor falls back to
                // 1.0.
                percent = (((place.averageMark?.toDouble() ?: 0.0) / (maxPercentRatingValue ?: 1.0)) * 100).toInt()
                updatedPlaces.add(this)
            }
        }
        return updatedPlaces
    }

    private fun preparePlaces(places: List<RankingPlace>) {
        val placesBeforeContextUser = mutableListOf<RankingPlace>()
        for (place in places) {
            if (place.isContextUser == true) break
            placesBeforeContextUser.add(place)
        }
        val first3Places = placesBeforeContextUser.toMutableList()
        places.find { it.isContextUser == true }?.let {
            first3Places.add(it)
        }
        // With the user at sorted index 5, the list holds indices 0 to 5, and takeLast(3) shows
        // indices 3, 4 and 5: two places above the user, then the user. A list shorter than three
        // shows the top three instead. When the user is absent, the list holds every place.
        val placesToShow = if (first3Places.size < 3) {
            places.take(3)
        } else first3Places.takeLast(3)
        // The diff compares the adapter's current places with the new ones, so it must be computed
        // before the places are replaced.
        val diff = GenericDiffCallback(adapter.places, placesToShow).let { rankingPlaceDiffCallback ->
            DiffUtil.calculateDiff(rankingPlaceDiffCallback)
        }
        showPlaces(
            placesToShow,
            diff,
            subscriptionStateProvider.paymentState
        )
        // Hidden only when everything already fits and the subscription is active
        view.findViewById<View>(R.id.showMoreRating)
            .setVisibility(places.size > 3 || !subscriptionStateProvider.paymentState)
    }

    private fun showPlaces(
        places: List<RankingPlace>,
        diffCallback: DiffUtil.DiffResult,
        paid: Boolean
    ) {
        // A change in payment state can alter how every row is drawn, so the whole list is
        // redrawn. Otherwise only the diffed changes are dispatched.
        val notifyDatasetChanged = adapter.paid != paid
        adapter.places = places
        adapter.paid = paid

        if (notifyDatasetChanged) {
            adapter.notifyDataSetChanged()
        } else {
            diffCallback.dispatchUpdatesTo(adapter)
        }
    }
}
