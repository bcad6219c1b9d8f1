/*
 * Loads the group rating for the last selected person and renders it from the repository's shared
 * response subject, not from the request itself. Attaching a view subscribes to that subject and
 * to the subscription state. Each distinct state triggers loadData, whose Single only drives
 * progress and errors while the response arrives through the subject. handleRatingResponse builds
 * a numbered column header from the longest row, and the other public methods read the last
 * selected person or the last response to open screens.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.presenter

import androidx.lifecycle.Lifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.ratingCommonScreen.RatingRequest
import ru.jaltatec.app.core.networking.ratingCommonScreen.group.RatingGroupResponse
import ru.jaltatec.app.core.networking.ratingCommonScreen.group.Subject
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.IContextPersonProvider
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.repository.RatingGroupRepository
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.RatingGroupView
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.data.Place
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.data.RatingSubjectHeader

/**
 * Rating of the groups of the parallel per subject (api getGroupRating). A change of the
 * subscription state reloads the data, because the server restricts parts of it.
 */
class RatingGroupPresenter(
    private val repository: RatingGroupRepository,
    private val retryManager: RetryManager,
    private val settingsRepository: SettingsRepository,
    private val subscriptionStateProvider: ISubscriptionStateProvider,
    private val contextPersonProvider: IContextPersonProvider
) : BasePresenter<RatingGroupView>() {

    override fun onAttachView(view: RatingGroupView, viewLifecycle: Lifecycle?) {
        super.onAttachView(view, viewLifecycle)
        observeRatingData()
        observeSubscriptionState()
    }

    private fun observeRatingData() {
        repository.lastRatingGroupResponseSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleRatingResponse(it) }, { view?.showError(it) })
            .apply { compositeDisposable.add(this) }
    }

    private fun observeSubscriptionState() {
        // The current state is emitted on subscription, which makes the first load.
        subscriptionStateProvider.subscriptionStateSubject
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadData() }, Throwable::printStackTrace)
            .apply { compositeDisposable.add(this) }
    }

    fun loadData() {
        // The person is read at call time, so a reload after the person changes asks for that
        // person's group.
        val person = settingsRepository.lastSelectedPerson()
        val personId = person?.personId
        val groupId = person?.group?.id
        if (personId == null || groupId == null) {
            view?.showError(Throwable("personId or groupId is null"))
            return
        }
        repository.getGroupRating(RatingRequest(personId, groupId))
            .subscribeOn(Schedulers.io())
            .retryWhen { errors -> errors.flatMap { retryManager.observeRetries(it) } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.displayProgress(true) }
            .doFinally { view?.displayProgress(false) }
            // The response reaches the screen through lastRatingGroupResponseSubject.
            .subscribe({ }, { view?.showError(it) })
            .apply { compositeDisposable.add(this) }
    }

    private fun handleRatingResponse(response: RatingGroupResponse) {
        view?.setTabsScreenHeader(response.date, true)
        // The header numbers the columns of the groups rows: 1 up to the longest row.
        val columns = response.subjectsRating?.maxOfOrNull { it.groupPlaces?.size ?: 0 } ?: 0
        view?.showHeaderPlaces(RatingSubjectHeader((1..columns).map { Place(it) }))
        view?.showRatingSubjects(response.subjectsRating)
    }

    fun openRatingBySubjectScreen(subject: Subject?) {
        val person = settingsRepository.lastSelectedPerson()
        // Any missing id ends the call without opening the screen or showing an error.
        val personId = person?.personId ?: return
        val groupId = person.group?.id ?: return
        val subjectId = subject?.id ?: return
        view?.openRatingBySubjectScreen(RatingBySubjectRequest(personId, groupId, subjectId))
    }

    fun getHelp() {
        // Does nothing until a response with a helpUrl has arrived.
        repository.lastRatingGroupResponseSubject.value?.helpUrl?.let { view?.getHelp(it) }
    }
}
