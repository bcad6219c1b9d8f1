package ru.jaltatec.app.ui.main.rating.common.ratingPersonal.presenter

import androidx.lifecycle.Lifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.ratingCommonScreen.RatingRequest
import ru.jaltatec.app.core.networking.ratingCommonScreen.personal.RatingPersonalResponse
import ru.jaltatec.app.core.networking.ratingCommonScreen.personal.RatingSubject
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlace
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.IContextPersonProvider
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.repository.RatingPersonalRepository
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.view.RatingPersonalView

/**
 * Personal rating of the selected person (api getRating): class and parallel history, the rating
 * widget with the nearby places, the subject top. What the user may see without a subscription is
 * decided by the server (restricted metadata); a change of the subscription state reloads the data.
 */
class RatingPersonalPresenter(
    private val repository: RatingPersonalRepository,
    private val settingsRepository: SettingsRepository,
    private val retryManager: RetryManager,
    private val subscriptionStateProvider: ISubscriptionStateProvider,
    private val contextPersonProvider: IContextPersonProvider
) : BasePresenter<RatingPersonalView>() {

    override fun onAttachView(view: RatingPersonalView, viewLifecycle: Lifecycle?) {
        super.onAttachView(view, viewLifecycle)
        observeRatingData()
        observeSubscriptionState()
    }

    private fun observeRatingData() {
        // The subject replays the last response, so a recreated view is filled without a request.
        repository.lastRatingPersonalResponseSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleRatingResponse(it) }, { view?.showError(it) })
            .apply { compositeDisposable.add(this) }
    }

    private fun observeSubscriptionState() {
        // The current state is emitted on subscription, which makes the first load.
        subscriptionStateProvider.subscriptionStateSubject
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refreshData() }, Throwable::printStackTrace)
            .apply { compositeDisposable.add(this) }
    }

    fun refreshData() {
        val person = settingsRepository.lastSelectedPerson()
        val personId = person?.personId
        val groupId = person?.group?.id
        if (personId == null || groupId == null) {
            view?.displayProgress(false)
            view?.showError(Throwable("personId or groupId is null"))
            return
        }
        repository.getPersonalRating(RatingRequest(personId, groupId))
            .subscribeOn(Schedulers.io())
            .retryWhen { errors -> errors.flatMap { retryManager.observeRetries(it) } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.displayProgress(true) }
            .doFinally { view?.displayProgress(false) }
            // The response reaches the screen through lastRatingPersonalResponseSubject.
            .subscribe({ }, { view?.showError(it) })
            .apply { compositeDisposable.add(this) }
    }

    private fun handleRatingResponse(response: RatingPersonalResponse) {
        view?.setTabsScreenHeader(response.ratingDate, response.isGroupRatingEnabled)
        view?.showDescriptionLabel(response.ratingDescription?.body)
        view?.showClassHistory(response.groupRatingHistory)
        view?.showParallelHistory(response.parallelRatingHistory)

        val rankingPlaces = response.rating?.rankingPlaces.orEmpty()
        if (rankingPlaces.isEmpty()) {
            view?.showEmptyRatingWidget(true)
        } else {
            view?.showRatingWidget(setContextPerson(rankingPlaces), response.rating?.widgetTitle)
            view?.showEmptyRatingWidget(false)
        }

        response.subjectTop?.subjects
            ?.takeIf { it.isNotEmpty() }
            ?.let { view?.showSubjectTop(it, response.subjectTop?.title) }
    }

    /**
     * The user's own place gets the current person, whose initials make the fallback avatar.
     */
    private fun setContextPerson(places: List<RankingPlace>): List<RankingPlace> = places.map { place ->
        place.apply {
            contextPerson = if (isContextUser == true) contextPersonProvider.getCurrentContextPerson() else null
        }
    }

    /**
     * All places of the parallel. A widget the server restricts leads to the payment screen instead.
     */
    fun openRatingBottomSheet() {
        val response = repository.lastRatingPersonalResponseSubject.value ?: return
        if (response.rating?.contentRestricted() == true) {
            view?.openPaymentScreen()
            return
        }
        val bottomSheet = response.ratingBottomSheet ?: return
        view?.openRatingBottomSheet(
            setContextPerson(bottomSheet.rankingPlaces.orEmpty()),
            bottomSheet.group ?: return
        )
    }

    fun onSubjectClicked(subjectItem: RatingSubject) {
        val person = settingsRepository.lastSelectedPerson()
        // Missing ids fall back to 0L, so the details screen always receives four values.
        val personId = person?.personId ?: 0L
        val groupId = person?.group?.id ?: 0L
        val periodId = person?.reportingPeriodGroup?.getCurrentOrFirstExistsPeriod()?.id ?: 0L
        val subjectId = subjectItem.subject?.id ?: 0L
        view?.openSubjectDetails(personId, groupId, subjectId, periodId)
    }

    fun openGradesScreen() {
        view?.openGradesScreen(
            settingsRepository.lastSelectedPerson()?.reportingPeriodGroup?.getCurrentOrFirstExistsPeriod()
        )
    }

    fun getHelp() {
        // Does nothing until a response with a helpUrl has arrived.
        repository.lastRatingPersonalResponseSubject.value?.helpUrl?.let { view?.getHelp(it) }
    }
}
