/*
 * Loads one subject's details through the repository and turns the response into the flat list of
 * feed items that the view shows. handleArgs stores the four ids that the load and the rating
 * request read, so it has to run first; until then the ids are 0. The last response is kept, so a
 * later handleArgs redraws it without a network call, and the chart click reads its plots. Clicks
 * from the list adapter and the rating widget come back here and become navigation calls on the
 * view.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.presenter

import android.view.View

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.gradesScreen.RecentMark
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest
import ru.jaltatec.app.core.networking.responses.SubjectDetailsResponse
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.feed.markDetails.data.CommonRatingItem
import ru.jaltatec.app.ui.main.sections.feed.markDetails.view.CommonRatingViewHolder
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.data.SubjectDetailsAverageMark
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.data.SubjectDetailsEmptyRating
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.data.SubjectDetailsMessengerEntryPointItem
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.repository.SubjectDetailsRepository
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.SubjectDetailsView
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter.DateItem
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter.SubjectDetailsAdapter

/**
 * Subject details for one person, subject and period: averages, final marks, rating place, every
 * mark grouped by date, the chart of the average and the messenger entry point.
 */
class SubjectDetailsPresenter(
    private val repository: SubjectDetailsRepository,
    private val settingsRepository: SettingsRepository,
    private val subscriptionStateProvider: ISubscriptionStateProvider,
    private val retryManager: RetryManager
) : BasePresenter<SubjectDetailsView>(), SubjectDetailsAdapter.ClickListener, CommonRatingViewHolder.ClickListener {

    /**
     * Set only by handleArgs; every load and the rating request send whatever is stored here.
     */
    private var personId: Long = 0L
    private var groupId: Long = 0L
    private var subjectId: Long = 0L
    private var periodId: Long = 0L
    /**
     * Non-null once a load has succeeded; showChartClick does nothing until then.
     */
    private var response: SubjectDetailsResponse? = null
    /**
     * Kept apart from compositeDisposable so that a reload or onStop can cancel just this request.
     */
    private var loadDisposable: Disposable? = null

    fun handleArgs(personId: Long, groupId: Long, subjectId: Long, periodId: Long) {
        this.personId = personId
        this.groupId = groupId
        this.subjectId = subjectId
        this.periodId = periodId
        // A response kept from before a view recreation is shown at once; otherwise it is loaded.
        response?.let { showResponse(it) } ?: loadSubjectDetails()
    }

    fun loadSubjectDetails() {
        // An earlier load is disposed first, so two responses cannot both reach showResponse.
        loadDisposable?.dispose()
        // Each error goes to retryManager.observeRetry, and the request is resubscribed whenever
        // that stream emits; if that stream fails, its error goes to showError. doFinally hides
        // the progress on success, on error and on dispose alike.
        loadDisposable = repository.getSubjectDetails(personId, groupId, subjectId, periodId)
            .retryWhen { it.flatMap { throwable -> retryManager.observeRetry(throwable) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.displayProgress(true) }
            .doFinally { view?.displayProgress(false) }
            .subscribe({ showResponse(it) }, { view?.showError(it) })
            .apply { compositeDisposable.add(this) }
    }

    /**
     * A running load is dropped when the screen stops; the swipe or the next start reloads.
     */
    fun onStop() {
        loadDisposable?.dispose()
        view?.displayProgress(false)
    }

    /**
     * Items are added in a fixed order: the average block, final marks, the rating placeholder or
     * widget, the messenger entry point, then the dated marks. The view receives them in that
     * order.
     */
    private fun showResponse(response: SubjectDetailsResponse) {
        this.response = response
        // Read once so that the list and the paywall agree on the payment state.
        val paid = subscriptionStateProvider.paymentState
        val recentMarks = response.recentMarks
        val items = ArrayList<FeedItem>()

        // Added even when recentMarks is null; the holder then shows dashes.
        items.add(SubjectDetailsAverageMark(recentMarks?.averageMarks, recentMarks?.summativeMarks, recentMarks?.rankingPlace))
        // Final marks whose isEmpty() is true are left out.
        recentMarks?.finalMarks?.filterNot { it.isEmpty() }?.let { items.addAll(it) }
        // This check and the next read the same setting and split on whether rating is null, so at
        // most one rating item is added. A rating without ranking places adds neither item.
        if (response.rating == null && settingsRepository.getMainRatingSetting()) {
            items.add(SubjectDetailsEmptyRating(response.period))
        }
        response.rating?.takeIf { settingsRepository.getMainRatingSetting() }?.rankingPlaces?.let { places ->
            items.add(CommonRatingItem(places, response.rating.widgetTitle))
        }
        response.messengerEntryPoint?.let {
            // The colour depends on the average mark and is null while no view is attached.
            items.add(SubjectDetailsMessengerEntryPointItem(it, view?.getMoodBackgroundColor(recentMarks?.averageMarks)))
        }
        // Marks are grouped under the date they were given, in the order the server sends them.
        var lastDate: Long? = null
        // Example with marks on local days 100, 100 and 101: header, mark, mark, header, mark.
        // Days are taken in the device's time zone. A first mark without a date gets no header,
        // because null equals the starting lastDate. A dateless mark after dated ones gets a
        // header with null dates.
        recentMarks?.marks?.forEach { mark ->
            val day = mark.date?.let { OffsetDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault()).toLocalDate().toEpochDay() }
            if (day != lastDate) {
                lastDate = day
                // The header holds the full date-time of the first mark of that day.
                val date = mark.date?.let { OffsetDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault()) }
                items.add(DateItem(date, date))
            }
            items.add(mark)
        }

        view?.setContentBackground(recentMarks?.averageMarks)
        view?.showData(response, items, paid)

        val paywallButton = response.goToPaywallButton
        // The paywall is shown only to unpaid users, and only when the server sent a button;
        // without a button the text is empty.
        val showPaywall = !paid && paywallButton != null
        view?.showPaidContainer(paywallButton?.text.orEmpty(), showPaywall, showPaywall)
    }

    /**
     * The view parameter shadows the presenter's view, so screen calls go through this.view.
     */
    override fun feedItemClick(feedItem: FeedItem?, view: View?, pos: Int?) {
        when (feedItem) {
            is RecentMark -> {
                // A mark with no first mark id opens nothing and logs nothing.
                val markId = feedItem.firstMark?.id ?: return
                this.view?.openMarkDetailsScreen(personId, groupId, markId, feedItem, view)
                this.view?.logMark()
            }
            is SubjectDetailsEmptyRating -> openRatingBySubjectScreen()
            is SubjectDetailsMessengerEntryPointItem -> {
                val jid = feedItem.messengerEntryPoint.chatJid
                // A null or empty chat id opens the chat list instead of one chat.
                if (jid.isNullOrEmpty()) this.view?.openChats() else this.view?.openChat(jid)
            }
        }
    }

    /**
     * The rating widget's open-all link leads to the same screen as the empty rating placeholder.
     */
    override fun onOpenAllClick(view: View) {
        openRatingBySubjectScreen()
    }

    private fun openRatingBySubjectScreen() {
        // The request carries the person, group and subject, but not the period.
        view?.showRatingBySubjectScreen(RatingBySubjectRequest(personId, groupId, subjectId))
        view?.logRatingWidget()
    }

    /**
     * The chart is paid content: a restricted plot for an unpaid user leads to the payment screen.
     */
    override fun showChartClick(view: View) {
        val response = response ?: return
        // A missing plot counts as unrestricted; once the user has paid, nothing is restricted.
        val restricted = !subscriptionStateProvider.paymentState &&
                (response.reportsPlot?.contentRestricted() == true || response.groupReportsPlot?.contentRestricted() == true)
        this.view?.showChart(response.reportsPlot, response.groupReportsPlot, restricted, view)
    }
}
