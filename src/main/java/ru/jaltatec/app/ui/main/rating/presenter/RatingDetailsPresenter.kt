/*
 * Loads the selected person's rating and hands each part of the response to a RatingDetailsView.
 * Attaching a view subscribes to the subscription state, and every emission triggers a full
 * reload. The access token is read on the io scheduler, then the rating request runs with
 * RetryManager deciding retries. Results come back on the main thread, where history, ranking
 * places and subject top are each diffed against data kept in remoteRepository. The last shown
 * ranking places are written back there so the next load diffs against them.
 */
package ru.jaltatec.app.ui.main.rating.presenter

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers

import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.models.Rating
import ru.jaltatec.app.core.networking.models.RatingHistory
import ru.jaltatec.app.core.networking.models.RatingHistoryItem
import ru.jaltatec.app.core.networking.models.RatingSubjectItem
import ru.jaltatec.app.core.networking.models.RatingSubjectTop
import ru.jaltatec.app.core.networking.responses.RankingPlace
import ru.jaltatec.app.core.networking.responses.RankingPlace.Trend
import ru.jaltatec.app.core.networking.responses.RatingResponse
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.core.views.GenericDiffCallback
import ru.jaltatec.app.ui.main.rating.repository.RatingRemoteRepository
import ru.jaltatec.app.ui.main.rating.view.RatingDetailsView

class RatingDetailsPresenter(
    val remoteRepository: RatingRemoteRepository,
    val retryManager: RetryManager,
    val settingsRepository: SettingsRepository,
    val subscriptionStateProvider: ISubscriptionStateProvider
) : BasePresenter<RatingDetailsView>() {

    /**
     * Action and trend strings used only as arguments to Log.logScreenRating.
     */
    companion object {
        const val ACTION_VIEW = "view"
        const val ACTION_VIEW_FULL = "viewFull"
        const val ACTION_VIEW_ALL = "viewAll"
        const val ACTION_VIEW_SUBJECT = "viewSubject"
        const val ACTION_PURCHASE = "purchase"

        const val TREND_DOWN = "down"
        const val TREND_STABLE = "noTrend"
        const val TREND_UP = "up"
    }

    override fun onAttachView(view: RatingDetailsView, viewLifecycle: Lifecycle?) {
        super.onAttachView(view, viewLifecycle)
        // Loading is not started here directly, so the rating is fetched (and refetched) whenever
        // the subscription state stream emits, letting paid and free layouts refresh.
        observeSubscription()
    }

    private fun observeSubscription() {
        compositeDisposable.add(
            subscriptionStateProvider.getSubscriptionStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadRating()
                }, {

                })
        )
    }

    /**
     * Reads both ids from the selected person; if either is missing, no request is made and the
     * view gets an error instead.
     */
    fun loadRating() {
        val personId = settingsRepository.selectedPerson?.personId
        val groupId = settingsRepository.selectedPerson?.group?.id

        if (personId != null && groupId != null) {
            loadRating(personId, groupId)
        } else view?.showError(Throwable("personId or groupId is null"))
    }

    /**
     * Reading the token inside the callable defers it to subscription time on the io thread; each
     * failure goes to retryManager.observeRetry, and an emission there resubscribes the whole
     * chain including a fresh token read.
     */
    private fun loadRating(personId: Long, groupId: Long) {
        compositeDisposable.add(
            SingleFromCallable {
                settingsRepository.getAccessToken()
            }.flatMap { accessToken ->
                return@flatMap remoteRepository.getRating(accessToken, personId, groupId)
            }.subscribeOn(Schedulers.io())
                .retryWhen { errors ->
                    errors.flatMap { retryManager.observeRetry(it) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.displayProgress(true) }
                .doFinally { view?.displayProgress(false) }
                .subscribe(
                    { response ->
                        handleRatingResponse(response)
                    }, { error ->
                        handleRatingError(error)
                    }
                )
        )
    }

    private fun handleRatingResponse(response: RatingResponse) {
        // The personal position and trend are shown only when the response has a ranking position.
        response.history?.rankingPosition?.let {
            view?.showPersonRating(it, subscriptionStateProvider.getPaymentState())
            view?.showTrend(it)
        }

        prepareHistory(response.history)

        prepareRankingPlaces(response.rating)

        prepareSubjectTop(response.subjectTop)

        view?.showDescriptionLabel(response.ratingDescription?.body)

        // Logging happens after every section has been pushed to the view.
        logRatingScreen(ACTION_VIEW)
    }

    private fun prepareHistory(history: RatingHistory?) {
        val historyItems = history?.historyItems

        if (historyItems != null) {
            // Only the first, newest-in-list item is highlighted.
            if (historyItems.isNotEmpty()) historyItems[0].highlighted = true
            // Items from the fifth on are marked as open in the free version
            if (historyItems.size > 4) (4..historyItems.lastIndex).forEach {
                // With six items this marks indices 4 and 5; with four or fewer nothing is marked.
                historyItems[it].openInFree = true
            }

            showHistory(historyItems)
        }

        // A null history skips showHistory but still reports false, so the empty container state
        // is updated either way.
        view?.displayEmptyHistoryDataContainer(historyItems.isNullOrEmpty().not())
    }

    private fun showHistory(historyItems: List<RatingHistoryItem>) {
        // Diffs against the history of the repository's last response, or an empty list when there
        // is none.
        val oldItems = remoteRepository.getLastResponse()?.history?.historyItems ?: emptyList()

        val diffResult = DiffUtil.calculateDiff(GenericDiffCallback(oldItems, historyItems))

        view?.showRatingHistory(historyItems, diffResult, subscriptionStateProvider.getPaymentState())
    }

    fun prepareRankingPlaces(rating: Rating?) {
        val places = rating?.rankingPlaces ?: emptyList()

        val calculatedPlaces = calculatePercentRankingPlaces(places)

        val sortedPlaces = calculatedPlaces.sortedByDescending { it.percent }

        showPlaces(sortedPlaces)
    }

    private fun calculatePercentRankingPlaces(places: List<RankingPlace>): List<RankingPlace> {
        val result = mutableListOf<RankingPlace>()

        // An empty list yields a null top place, so the divisor falls back to 1.0.
        val topPlace = places.maxBy { it.averageMark?.toDouble() ?: 0.0 }

        val topPlacePercent = topPlace?.averageMark?.toDouble()

        places.forEach { place ->
            place.percent = ((place.averageMark?.toDouble() ?: 0.0) / (topPlacePercent ?: 1.0) * 100).toInt()
            result.add(place)
        }

        return result
    }

    private fun showPlaces(places: List<RankingPlace>) {
        // Places up to and including the context user; the last three of them are shown
        val newItems = mutableListOf<RankingPlace>()
        // Example: with the context user at index 5, newItems holds indices 0 to 5 and the last
        // three are 3, 4 and 5. With no context user, takeWhile keeps every place.
        newItems.addAll(places.takeWhile { it.isContextUser.not() })
        places.find { it.isContextUser }?.let { newItems.add(it) }

        // If the user is within the first two places, fewer than three items exist, so the top
        // three are shown instead.
        val showingItems = if (newItems.size < 3) {
            places.take(3)
        } else newItems.takeLast(3)

        view?.displayEmptyRatingDataContainer(showingItems.isNotEmpty())

        val oldItems = remoteRepository.lastRankingPlaces ?: emptyList()

        val diffResult = DiffUtil.calculateDiff(GenericDiffCallback(oldItems, showingItems))

        view?.showRankingPlaces(showingItems, diffResult, subscriptionStateProvider.getPaymentState())

        // The button appears only when some places were cut off by the three-item window.
        view?.showOpenAllRankingPlacesButton(places.size > 3, subscriptionStateProvider.getPaymentState())

        // Stored so the next load diffs against exactly what was displayed.
        remoteRepository.lastRankingPlaces = showingItems
    }

    private fun prepareSubjectTop(subjectTop: RatingSubjectTop?) {
        // When subjects are null, neither the list nor the empty-container flag is updated.
        subjectTop?.subjects?.let {
            showSubjects(it)
        }
    }

    private fun showSubjects(subjects: List<RatingSubjectItem>) {
        view?.displayEmptySubjectDataContainer(subjects.isNotEmpty())

        val oldSubjectItems = remoteRepository.getLastResponse()?.subjectTop?.subjects ?: emptyList()

        val diffResult = DiffUtil.calculateDiff(GenericDiffCallback(oldSubjectItems, subjects))

        view?.showSubjectTop(subjects, diffResult, subscriptionStateProvider.getPaymentState())
    }

    private fun handleRatingError(throwable: Throwable) {
        throwable.printStackTrace()
        // The view receives a generic localized message; the original error is only printed.
        view?.showError(Throwable(view?.getContext()?.getString(R.string.loading_error)))
    }

    fun onSubjectClicked(subjectItem: RatingSubjectItem) {
        // Uses lastSelectedPerson rather than selectedPerson; each missing id is passed on as 0.
        val selectedPerson = settingsRepository.lastSelectedPerson()
        val personId = selectedPerson?.personId ?: 0L
        val groupId = selectedPerson?.group?.id ?: 0L
        val periodId = selectedPerson?.reportingPeriodGroup?.currentOrFirstExistsPeriod?.id ?: 0L
        val subjectId = subjectItem.subject?.id ?: 0L
        view?.showSubjectDetails(personId, groupId, subjectId, periodId)
    }

    fun showAllRankingPlaces() {
        // Passes the full, unsorted and untrimmed list from the repository's last response.
        val places = remoteRepository.getLastResponse()?.rating?.rankingPlaces ?: listOf()
        view?.showAllRankingPlaces(places, subscriptionStateProvider.getPaymentState())
    }

    fun logRatingScreen(action: String) {
        val trend = remoteRepository.getLastResponse()?.rating?.rankingPosition?.placeTrend

        // Null or any trend other than Up and Down is logged as noTrend.
        val trendString = when (trend) {
            Trend.Up -> TREND_UP
            Trend.Down -> TREND_DOWN
            else -> TREND_STABLE
        }

        val historySize = remoteRepository.getLastResponse()?.history?.historyItems?.size ?: 0

        // Holds the number of history items as text, "0" when the history is absent.
        val firstHistoryItemValue = historySize.toString()

        // Nothing is logged without an attached view and context; view!! relies on view still
        // being set inside this block.
        view?.getContext()?.let {
            Log.logScreenRating(
                it,
                view!!.javaClass,
                trendString,
                firstHistoryItemValue,
                action
            )
        }
    }
}
