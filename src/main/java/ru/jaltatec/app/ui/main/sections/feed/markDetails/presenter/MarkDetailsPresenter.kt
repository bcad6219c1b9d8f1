/*
 * Loads one mark's details, turns the response into the ordered rows of the screen, and answers
 * navigation requests from the view. handleArgs stores the person, group and mark ids and starts
 * the load; reloadMarkDetails reuses those ids. The last response is kept in markDetails. Each
 * open and show method takes its ids from it and returns without effect while it is null or lacks
 * the field it needs. Payment state is read from the subscription provider when rows are built and
 * when a tap arrives.
 */
package ru.jaltatec.app.ui.main.sections.feed.markDetails.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.markDetailsScreen.MarkDetailsResponse
import ru.jaltatec.app.core.networking.models.MessengerEntryPoint
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.feed.markDetails.data.CommonRatingItem
import ru.jaltatec.app.ui.main.sections.feed.markDetails.data.MarkDetailsAllMarksItem
import ru.jaltatec.app.ui.main.sections.feed.markDetails.data.MarkDetailsHeaderItem
import ru.jaltatec.app.ui.main.sections.feed.markDetails.data.MarkDetailsMarkItem
import ru.jaltatec.app.ui.main.sections.feed.markDetails.data.MarkDetailsSubjectSummaryItem
import ru.jaltatec.app.ui.main.sections.feed.markDetails.repository.MarkDetailsRepository
import ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsView
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Loads the details of one mark and builds the rows of the screen; the navigation commands use the
 * ids of the last loaded mark.
 */
class MarkDetailsPresenter(
    private val repository: MarkDetailsRepository,
    private val settingsRepository: SettingsRepository,
    private val retryManager: RetryManager,
    private val subscriptionStateProvider: ISubscriptionStateProvider
) : BasePresenter<MarkDetailsView>() {

    /**
     * Ids set by handleArgs. They are zero until then, so a reloadMarkDetails call before
     * handleArgs asks for ids 0.
     */
    private var personId: Long = 0
    private var groupId: Long = 0
    private var markId: Long = 0
    private var markDetails: MarkDetailsResponse? = null

    fun handleArgs(personId: Long, groupId: Long, markId: Long) {
        this.personId = personId
        this.groupId = groupId
        this.markId = markId
        reloadMarkDetails()
    }

    fun reloadMarkDetails() {
        // Each failure goes through retryManager.observeRetries. The request is resubscribed when
        // that emits, and the subscriber gets an error only when it errors. Progress shows on
        // subscribe and hides on success, error or disposal.
        repository.getMarkDetails(personId, groupId, markId)
            .subscribeOn(Schedulers.io())
            .retryWhen { errors -> errors.flatMap { retryManager.observeRetries(it) } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.displayProgress(true) }
            .doFinally { view?.displayProgress(false) }
            .subscribe({ showMarkDetails(it) }, {
                view?.showError(it)
                // The postponed transition is started on failure as well, so the screen transition
                // still runs without rows.
                view?.startPostponedTransition()
            })
            .apply { compositeDisposable.add(this) }
    }

    private fun showMarkDetails(response: MarkDetailsResponse) {
        // Stored before the view check, so the navigation methods have data even if the view was
        // gone when the response arrived.
        markDetails = response
        val view = view ?: return
        val items = mutableListOf<FeedItem>()
        // Row order is fixed: header, mark, subject card, rating, all-marks button. The middle
        // rows appear only when their part of the response is present. The header animates the
        // selling push only if it has not yet been shown animated.
        items.add(MarkDetailsHeaderItem(response, !view.areSellingPushWasShownAnimated()))
        response.markDetails?.let {
            items.add(MarkDetailsMarkItem(it, response.categories, response.messengerEntryPoint, view.getTransitionName()))
        }
        response.subjectCard?.let { items.add(MarkDetailsSubjectSummaryItem(it)) }
        // The rating widget shows only when the rating setting is on and places came.
        response.rating?.takeIf { settingsRepository.getMainRatingSetting() }?.rankingPlaces?.let { places ->
            items.add(CommonRatingItem(places, response.rating?.widgetTitle))
        }
        // The all-marks row is added in every case, even when the response carries no button.
        items.add(MarkDetailsAllMarksItem(response.goToSubjectDetailsButton?.text))
        view.showItems(items)
        view.startPostponedTransition()

        val paid = subscriptionStateProvider.paymentState
        // The full-access container is shown when the user has not paid. With no context its text
        // is empty.
        view.displayPaidContainer(view.context?.getString(R.string.get_full_access).orEmpty(), !paid)
    }

    fun showAverageMarksScreen() {
        val response = markDetails ?: return
        // Needs both a loaded response and its period; otherwise the tap is ignored.
        val period = response.period ?: return
        view?.showAverageMarksScreen(response, settingsRepository.getMainRatingSetting(), period)
    }

    fun openLessonScreen() {
        val lessonId = markDetails?.lesson?.lessonId ?: return
        // A missing subject name passes an empty string instead of blocking navigation.
        view?.openLessonScreen(personId, groupId, lessonId, markDetails?.subject?.name.orEmpty())
    }

    fun openSubjectDetailsScreen() {
        val subjectId = markDetails?.subject?.id ?: return
        val periodId = markDetails?.period?.id ?: return
        view?.openSubjectDetailsScreen(personId, groupId, subjectId, periodId)
    }

    /**
     * Without a chat jid the list of chats is opened.
     */
    fun openChatScreen(messengerEntryPoint: MessengerEntryPoint) {
        val jid = messengerEntryPoint.chatJid
        if (jid.isNullOrEmpty()) view?.openChats() else view?.openChat(jid)
    }

    /**
     * Unpaid users go to the payment screen with the given calling screen name.
     */
    fun openRatingBySubjectScreen(callingScreenName: String) {
        val subjectId = markDetails?.subject?.id ?: return
        // Payment state is read at tap time, not taken from the loaded response.
        if (!subscriptionStateProvider.paymentState) {
            view?.showPaymentScreen(callingScreenName)
        } else {
            view?.openRatingBySubjectScreen(RatingBySubjectRequest(personId, groupId, subjectId))
        }
    }
}
