/*
 * Binds the rating widget in the feed: the user's place and its trend, a lock instead of the place
 * for users who have not paid, and a short ranking list that animates the user's move. The ranking
 * list is first shown in a reverted order built by revertRankingPlaces. After 1.5 seconds, animate
 * diffs it to the real order through the holder's single adapter. Views and clicks are both logged
 * through sendLogRatingWidget.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.models.RankingPosition
import ru.jaltatec.app.core.networking.models.Rating
import ru.jaltatec.app.core.networking.responses.RankingPlace
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.core.views.GenericDiffCallback
import ru.jaltatec.app.ui.main.rating.view.RankingPlaceWidgetAdapter
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class RatingViewHolder(
        val view: View,
        val clickListener: ClickListener
) : FeedItemHolder<Rating>(view) {

    val adapter = RankingPlaceWidgetAdapter(emptyList(), false)
    var compositeDisposable = CompositeDisposable()

    override fun applyData(data: Rating?, paid: Boolean) {
        // A disposed CompositeDisposable immediately disposes anything added to it later, so a new
        // one is needed. Disposing the old one also cancels an animation timer from the previous
        // bind that has not fired yet.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
        compositeDisposable = CompositeDisposable()
        showTrend(data?.rankingPosition)
        showPlace(data?.rankingPosition, paid)
        data?.rankingPlaces?.let {
            // With Equal, revertRankingPlaces swaps the user with itself, so the list does not
            // change when it animates.
            showRankingPlaces(it, data.rankingPosition?.placeTrend ?: RankingPlace.Trend.Equal)
        }
        view.findViewById<ConstraintLayout>(R.id.ratingContainer).setOnClickListener {
            clickListener.onDetailsClick(view, data)
            sendLogRatingWidget(data, ACTION_CLICK)
        }
        // A view event is logged on every bind.
        sendLogRatingWidget(data, ACTION_VIEW)
    }

    fun showTrend(rankingPosition: RankingPosition?) {
        val trend = rankingPosition?.placeTrend
        // Up and Down get an arrow at the end of the text, in green or scarlet. Any other or
        // missing trend gets no arrow and bright blue text.
        val drawableResource = when (trend) {
            RankingPlace.Trend.Up -> R.drawable.ic_trend_up
            RankingPlace.Trend.Down -> R.drawable.ic_trend_down
            else -> null
        }
        val colorResource = when (trend) {
            RankingPlace.Trend.Up -> R.color.grass
            RankingPlace.Trend.Down -> R.color.scarlet
            else -> R.color.bright_blue
        }
        view.findViewById<TextView>(R.id.statusTextView)
            .run {
                text = rankingPosition?.trendDescription
                setTextColor(ContextCompat.getColor(context, colorResource))
                setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        drawableResource?.let { ContextCompat.getDrawable(context, it) },
                        null
                )
            }
    }

    fun showPlace(rankingPosition: RankingPosition?, paid: Boolean) {
        if(paid) bindPaidPlace(rankingPosition) else bindFreePlace()
    }

    private fun bindPaidPlace(rankingPosition: RankingPosition?) {
        val context = view.context

        view.findViewById<TextView>(R.id.place).apply {
            setVisibility(true)
            setTextColor(
                when(rankingPosition?.place) {
                    FIRST_PLACE -> ContextCompat.getColor(context, R.color.olive_drab)
                    else -> ContextCompat.getColor(context, R.color.dusk)
                }
            )
            text = rankingPosition?.place?.toString() ?: ""
        }

        // The place is nullable, so null falls outside the 1..3 range and gets the white
        // background, dusk text and empty text. Places 1 to 3 get yellow, and only place 1 gets
        // olive text.
        val background = when(rankingPosition?.place) {
            in FIRST_PLACE..THIRD_PLACE -> R.drawable.place_bg_widget_yellow
            else -> R.drawable.place_bg_widget_white
        }

        view.findViewById<ImageView>(R.id.placeLock).apply { setVisibility(false) }
        view.findViewById<ImageView>(R.id.placeBackground).apply { setImageResource(background) }
    }

    private fun bindFreePlace() {
        view.findViewById<TextView>(R.id.place).apply { setVisibility(false) }
        view.findViewById<ImageView>(R.id.placeLock).apply { setVisibility(true) }
        view.findViewById<ImageView>(R.id.placeBackground)
            .apply { setImageResource(R.drawable.place_bg_widget_white) }
    }

    fun showRankingPlaces(rankingPlaces: List<RankingPlace>, trend: RankingPlace.Trend) {
        // Percentages are written into the RankingPlace objects themselves, by position in the
        // real order and before the swap, so each object keeps its percent when the reverted list
        // moves it.
        calculatePercent(rankingPlaces)

        val rankingPlacesMutable = revertRankingPlaces(rankingPlaces, trend)
        adapter.apply {
            // The adapter is set on the RecyclerView and given the reverted list, which stays on
            // screen until animate runs.
            view.findViewById<RecyclerView>(R.id.ratingRecyclerView)
                .run {
                    adapter = this@apply
                }
            places = rankingPlacesMutable
            notifyDataSetChanged()
        }

        animate(rankingPlaces, rankingPlacesMutable)
    }

    // Только для задания анимации рейтинга
    private fun revertRankingPlaces(rankingPlaces: List<RankingPlace>, trend: RankingPlace.Trend): List<RankingPlace> {
        // Example: with three places, the user at index 1 and trend Up, change is 2. Positions 1
        // and 2 swap, so the user starts one row lower and then animates up to index 1; with Down,
        // change is 0. The swap is skipped when the user is missing (index -1) or at an edge. For
        // instance, index 2 with Up gives change 3, which is past the end of a three-item list.
        val user = rankingPlaces.firstOrNull { it.isContextUser }
        val index = user?.let { rankingPlaces.indexOf(it) } ?: -1
        val change = when (trend) {
            RankingPlace.Trend.Up -> index + 1
            RankingPlace.Trend.Down -> index - 1
            else -> index
        }
        val rankingPlacesMutable = rankingPlaces.toMutableList()
        if (index >= 0 && rankingPlacesMutable.size >= change + 1 && change >= 0) {
            rankingPlacesMutable[index] = rankingPlacesMutable[change]
            user?.let { rankingPlacesMutable[change] = user }
        }
        return rankingPlacesMutable
    }

    fun animate(rankingPlaces: List<RankingPlace>, rankingPlacesChanged: List<RankingPlace>) {
        // The timer runs on the io scheduler and delivers on the main thread, where the adapter
        // may be changed. Errors are dropped by the empty handler.
        compositeDisposable.add(Flowable.timer(RATING_ANIMATION_DELAY, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The diff goes from the reverted list to the real one, so the updates it
                // dispatches take the shown order to the real order.
                val diff = DiffUtil.calculateDiff(GenericDiffCallback(rankingPlacesChanged, rankingPlaces))
                adapter.places = rankingPlaces
                diff.dispatchUpdatesTo(adapter)
            }, {}))
    }

    private fun calculatePercent(places: List<RankingPlace>) {
        run {
            // Lists of two or more get 100 and 75 for the first two places. Only a list of exactly
            // three also gives 50 to the third, so a single item, or items past the second in
            // longer lists, keep their previous percent.
            if (places.size >= 2) {
                places[0].percent = FIRST_PERCENT
                places[1].percent = SECOND_PERCENT
            }
        }.run { if (places.size == 3) places[2].percent = THIRD_PERCENT }
    }

    private fun sendLogRatingWidget(data: Rating?, action: String) {
        val place = data?.rankingPosition?.place
        val trendLog = when (data?.rankingPosition?.placeTrend) {
            RankingPlace.Trend.Up -> TREND_UP
            RankingPlace.Trend.Down -> TREND_DOWN
            else -> TREND_STABLE
        }
        val context = view.context
        // Kotlin's toString on a null place gives the text "null", so a missing place is still
        // logged.
        Log.logRatingWidget(context, javaClass, place.toString(), trendLog, action)
    }

    /**
     * Adds a details callback to the feed click listener; it receives the clicked view and the
     * bound rating, which may be null.
     */
    interface ClickListener : FeedItemClickListener {
        fun onDetailsClick(view: View, data: Rating?)
    }

    companion object {
        /**
         * These strings are the trend and action values sent to the rating widget log.
         */
        const val TREND_UP = "up"
        const val TREND_DOWN = "down"
        const val TREND_STABLE = "noTrend"
        private const val FIRST_PERCENT = 100
        private const val SECOND_PERCENT = 75
        private const val THIRD_PERCENT = 50
        private const val FIRST_PLACE = 1
        private const val THIRD_PLACE = 3
        private const val RATING_ANIMATION_DELAY = 1500L
        const val ACTION_CLICK = "click"
        const val ACTION_VIEW = "view"
    }
}
