/*
 * Drives a rating-by-subject screen from the responses held in the repository's ratingSubject. Two
 * pipelines listen to that subject: one renders the subject, group place and weekly ratings, and
 * the other pairs each response with the current filter to render ranking places. reloadData only
 * fetches, and the view changes only through those observers. A change in subscription state
 * toggles the paid container and triggers a reload with the last request, so handleArgs or an
 * earlier request is needed before a reload without arguments does anything.
 */
package ru.jaltatec.app.ui.main.rating.bySubject.presenter

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.ratingBySubjectScreen.Group
import ru.jaltatec.app.core.networking.ratingBySubjectScreen.GroupRatingDetails
import ru.jaltatec.app.core.networking.ratingBySubjectScreen.GroupWeeklyRating
import ru.jaltatec.app.core.networking.ratingBySubjectScreen.PersonalAverageMarkChange
import ru.jaltatec.app.core.networking.ratingBySubjectScreen.TopRankingDynamic
import ru.jaltatec.app.core.networking.ratingBySubjectScreen.TopRankingPlaces
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest
import ru.jaltatec.app.core.networking.responses.RatingBySubjectResponse
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.utils.IContextPersonProvider
import ru.jaltatec.app.ui.main.rating.bottomSheet.RatingBottomSheetDialogFragment
import ru.jaltatec.app.ui.main.rating.bySubject.repository.RatingBySubjectRemoteRepository
import ru.jaltatec.app.ui.main.rating.bySubject.view.RatingBySubjectView
import ru.jaltatec.app.ui.main.rating.bySubject.view.adapter.GroupSelectableRating
import ru.jaltatec.app.ui.main.rating.bySubject.view.adapter.ParallelWeeklyRating

class RatingBySubjectPresenter(
    private val remoteRepository: RatingBySubjectRemoteRepository,
    private val contextPersonProvider: IContextPersonProvider,
    private val subscriptionStateProvider: ISubscriptionStateProvider,
    private val retryManager: RetryManager
) : BasePresenter<RatingBySubjectView>() {

    /**
     * Kept in a field so a repeated attach can dispose the previous filter pipeline before
     * building a new one.
     */
    private var filteredDataDisposable: Disposable? = null
    private var subscriptionStateDisposable: Disposable? = null

    /**
     * Seeded with Filter.All so combineLatest can emit as soon as the first rating response
     * arrives, without waiting for toggleFilter.
     */
    private var filterSubject = BehaviorSubject
        .create<RatingBottomSheetDialogFragment.Filter>()
        .apply { onNext(RatingBottomSheetDialogFragment.Filter.All) }

    /**
     * The subscription-state observer calls reloadData on every emission, so any state emitted on
     * subscribe also starts a load.
     */
    override fun onAttachView(view: RatingBySubjectView, viewLifecycle: Lifecycle?) {
        super.onAttachView(view, viewLifecycle)

        observeFilteredPlacesData()
        observeRatingData()
        observeSubscriptionState()
    }

    private fun observeSubscriptionState() {
        // Only an active previous subscription is disposed; the new one is also tracked in
        // compositeDisposable.
        if (subscriptionStateDisposable?.isDisposed != true) subscriptionStateDisposable?.dispose()
        subscriptionStateDisposable = subscriptionStateProvider.subscriptionStateSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSubscriptionStateChanged(it) },
                Throwable::printStackTrace
            )
            .apply { compositeDisposable.add(this) }
    }

    /**
     * An unpaid state (paid == false) shows the paid container; the reload passes null, so it
     * reuses the repository's last request.
     */
    private fun onSubscriptionStateChanged(paid: Boolean) {
        view?.displayPaidContainer(!paid)
        reloadData(null)
    }

    private fun observeRatingData() {
        remoteRepository.ratingSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleRatingResponse(it) },
                { view?.showError(it) }
            )
            .apply { compositeDisposable.add(this) }
    }

    /**
     * Subject and group place are shown only when present. Each weekly item gets its context
     * person set, and a group is marked selected when it is the context user's group. The list is
     * then reversed, so weeks [w1, w2] are shown as [w2, w1].
     */
    private fun handleRatingResponse(response: RatingBySubjectResponse) {
        response.subject?.let { view?.showSubject(it) }
        response.groupRanking?.let {
            view?.showGroupPlace(it.place, it.contentRestricted())
        }

        // A null weeklyRatingItems becomes an empty list, which is still passed to the view.
        response.weeklyRatingItems
            .orEmpty()
            .map { item ->
                item.copy(
                    weeklyRatingItems = item.weeklyRatingItems.map { ratingItem ->
                        ratingItem.setContextPerson()
                    }
                )
            }
            .map { item ->
                return@map ParallelWeeklyRating(
                    date = item.date,
                    groupSelectableRating = item.weeklyRatingItems.map { ratings ->
                        return@map GroupSelectableRating(
                            isSelected = ratings.group?.isContextUserGroup == true,
                            groupWeeklyRating = ratings
                        )
                    }
                )
            }
            .reversed()
            .let {
                view?.showWeeklyRating(it, true)
            }
    }

    /**
     * Entry point for the screen arguments; this request is loaded directly instead of the
     * repository's last one.
     */
    fun handleArgs(requestData: RatingBySubjectRequest) {
        reloadData(requestData)
    }

    private fun observeFilteredPlacesData() {
        // The list form of combineLatest yields an untyped array, so index 0 must stay
        // ratingSubject and index 1 filterSubject, or the casts fail.
        filteredDataDisposable?.takeIf { it.isDisposed != true }?.dispose()
        // Pairs the latest rating response with the currently selected filter
        filteredDataDisposable = Observable
            .combineLatest(
                listOf(
                    remoteRepository.ratingSubject,
                    filterSubject
                ),
                { currentTriple ->
                    return@combineLatest Pair<RatingBySubjectResponse, RatingBottomSheetDialogFragment.Filter>(
                        currentTriple[0] as RatingBySubjectResponse,
                        currentTriple[1] as RatingBottomSheetDialogFragment.Filter
                    )
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleResponse(it) },
                Throwable::printStackTrace
            )
            .apply { compositeDisposable.add(this) }
    }

    /**
     * The success callback is empty; the view is only updated by the ratingSubject observers, and
     * the disposable is tracked through apply.
     */
    @SuppressLint("CheckResult")
    fun reloadData(requestData: RatingBySubjectRequest?) {
        // With no request passed and no lastRequestData, nothing is loaded and no progress is
        // shown.
        val reloadQueryParams = requestData ?: remoteRepository.lastRequestData
        reloadQueryParams?.let {
            // Each error goes to retryManager.observeRetries: an emission resubscribes, and only
            // an error from that stream reaches showLoadingError.
            remoteRepository.getRatingBySubject(it)
                .subscribeOn(Schedulers.io())
                .retryWhen { errors -> errors.flatMap { error -> retryManager.observeRetries(error) } }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.displayProgress(true)
                }
                .doFinally {
                    // Runs on success, error or disposal, so the progress indicator is always
                    // hidden once the request ends.
                    view?.displayProgress(false)
                }
                .subscribe(
                    { },
                    {
                        view?.showLoadingError(it)
                    }
                )
                .apply { compositeDisposable.add(this) }
        }
    }

    /**
     * Filter.All keeps every ranking place, and any other filter keeps only places with a non-null
     * groupRanking. The map sets or clears contextPerson on the same place objects it returns, so
     * the response's own places are changed.
     */
    private fun handleResponse(response: Pair<RatingBySubjectResponse, RatingBottomSheetDialogFragment.Filter>) {
        response.first.bottomSheet?.rankingPlaces?.let { rankingPlaces ->
            when (response.second) {
                RatingBottomSheetDialogFragment.Filter.All -> rankingPlaces
                else -> rankingPlaces.filter { it.groupRanking != null }
            }
                .map { place ->
                    place.contextPerson = if (place.isContextUser == true) {
                        contextPersonProvider.getCurrentContextPerson()
                    } else {
                        null
                    }
                    return@map place
                }
                .let { mappedRankingPlaces ->
                    view?.showRankingPlaces(mappedRankingPlaces)
                }
        }

        // Runs even when bottomSheet or its rankingPlaces is null; groupName is then null.
        view?.showFilterState(
            filter = response.second,
            groupName = response.first.bottomSheet?.group?.name
        )
    }

    /**
     * A null ratingDetails stays null; otherwise the places, dynamic and mark change are rebuilt
     * with context persons.
     */
    private fun GroupWeeklyRating.setContextPerson(): GroupWeeklyRating {
        return copy(
            ratingDetails = if (ratingDetails == null) {
                null
            } else {
                ratingDetails.copy(
                    topRankingPlace = setRankingPlacesContextPerson(ratingDetails),
                    topRankingDynamic = setRankingDynamicContextPerson(ratingDetails),
                    personalAverageMarkChange = setMarkChangeContextPerson(ratingDetails)
                )
            }
        )
    }

    /**
     * Unlike the two helpers below, this one sets the current person with no isContextUser check.
     */
    private fun setMarkChangeContextPerson(ratingDetails: GroupRatingDetails): PersonalAverageMarkChange? {
        return ratingDetails.personalAverageMarkChange?.copy(
            contextPerson = contextPersonProvider.getCurrentContextPerson()
        )
    }

    /**
     * apply changes the existing value objects, so the copied list holds the same instances as the
     * response.
     */
    private fun setRankingDynamicContextPerson(ratingDetails: GroupRatingDetails): TopRankingDynamic? {
        return ratingDetails.topRankingDynamic?.copy(
            values = ratingDetails.topRankingDynamic.values?.map { averageMarkChange ->
                averageMarkChange.apply {
                    contextPerson = if (isContextUser) {
                        contextPersonProvider.getCurrentContextPerson()
                    } else {
                        null
                    }
                }
            }
        )
    }

    /**
     * Same approach as the dynamic values: only entries whose isContextUser is true get the
     * current person, and the rest are cleared.
     */
    private fun setRankingPlacesContextPerson(ratingDetails: GroupRatingDetails): TopRankingPlaces? {
        return ratingDetails.topRankingPlace?.copy(
            values = ratingDetails.topRankingPlace.values.map { rankingPlace ->
                rankingPlace.apply {
                    contextPerson = if (isContextUser) {
                        contextPersonProvider.getCurrentContextPerson()
                    } else {
                        null
                    }
                }
            }
        )
    }

    /**
     * For paying users the filter flips between All and OnlyMyGroup, and any other value resets to
     * All. Other users get the payment screen, and the filter is left unchanged.
     */
    fun toggleFilter() {
        if (subscriptionStateProvider.getPaymentState()) {
            filterSubject.onNext(
                if (filterSubject.value == RatingBottomSheetDialogFragment.Filter.All) {
                    RatingBottomSheetDialogFragment.Filter.OnlyMyGroup
                } else {
                    RatingBottomSheetDialogFragment.Filter.All
                }
            )
        } else {
            view?.showPaymentScreen()
        }
    }

    /**
     * Nothing happens when the repository has no help URL.
     */
    fun getHelp() {
        remoteRepository.getHelpUrl()?.let { view?.getHelp(it) }
    }

    /**
     * Rebuilds the weekly list from the latest cached response, selecting groups by name equality
     * instead of the context user flag. With no cached response an empty list is shown, and false
     * is passed where handleRatingResponse passes true.
     */
    fun onGroupSelected(group: Group) {
        remoteRepository.ratingSubject.value?.weeklyRatingItems
            .orEmpty()
            .map { item ->
                item.copy(
                    weeklyRatingItems = item.weeklyRatingItems.map { ratingItem ->
                        ratingItem.setContextPerson()
                    }
                )
            }
            .map { item ->
                return@map ParallelWeeklyRating(
                    date = item.date,
                    groupSelectableRating = item.weeklyRatingItems.map { ratings ->
                        return@map GroupSelectableRating(
                            isSelected = ratings.group?.name == group.name,
                            groupWeeklyRating = ratings
                        )
                    }
                )
            }
            .reversed()
            .let {
                view?.showWeeklyRating(it, false)
            }
    }
}
