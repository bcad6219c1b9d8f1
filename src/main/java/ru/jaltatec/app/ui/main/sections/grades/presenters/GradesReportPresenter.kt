/*
 * Loads a grades averages report for the last selected person and shows it as one flat list.
 * loadReport reads the access token on an IO thread, fetches through the repository and retries
 * through the retry manager. It then delivers results on the main thread and toggles progress
 * around the request. handleResponse refills the shared items list in place, since the adapter
 * holds that same list. Clicks on report rows are passed back to the view for details.
 */
package ru.jaltatec.app.ui.main.sections.grades.presenters

import android.accounts.Account
import android.accounts.AccountManager
import android.view.View

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.jaltatec.app.core.account.AccountUtils
import ru.jaltatec.app.core.fragments.NetworkingPresenter
import ru.jaltatec.app.core.networking.responses.AveragesReport
import ru.jaltatec.app.core.networking.responses.GradesReportResponse
import ru.jaltatec.app.core.networking.responses.SubjectAverageMark
import ru.jaltatec.app.core.payments.BillingActivity
import ru.jaltatec.app.core.payments.BillingUtils
import ru.jaltatec.app.core.storage.Storage
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedAdapter
import ru.jaltatec.app.ui.main.sections.grades.repositories.ReportsRepository
import ru.jaltatec.app.ui.main.sections.grades.views.ReportsView

class GradesReportPresenter(

    val view: ReportsView,

    private val repository : ReportsRepository

) : NetworkingPresenter(view), FeedItemClickListener {

    private var response : GradesReportResponse? = null

    /**
     * The adapter is built on this exact list instance, so it must be cleared and refilled rather
     * than replaced.
     */
    private var items = ArrayList<FeedItem>()

    @Inject
    lateinit var accountManager : AccountManager

    /**
     * view.context must be a BillingActivity, or this cast throws during construction.
     */
    val adapter = FeedAdapter(items, BillingUtils.isPaid((view.context as BillingActivity).billingClient), this)

    var account: Account?

    init {
        DnevnikApp.dnevnikAppComponent.inject(this)

        // Construction fails if the view has no context yet.
        account = AccountUtils.getStoredAccount(view.context!!)
    }

    fun loadReport() {

        // With no selected person, both ids fall back to 0.
        val personId = Storage.getUserContext().lastSelectedPerson()?.personId ?: 0L
        val groupId = Storage.getUserContext().lastSelectedPerson()?.group?.id ?: 0L

        // Paid state is read again on each load, since it may have changed after construction.
        adapter.setPaid(BillingUtils.isPaid((view.context as BillingActivity).billingClient))

        compositeDisposable.add(
            Single.fromCallable {
                Storage.getAccessToken()
            }
                .flatMap { accessToken ->
                    repository.getReport(accessToken, personId, groupId)
                }
                .subscribeOn(Schedulers.io())
                .retryWhen { errors -> errors.flatMap { error -> retryManager.observeRetry(error) } }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.displayProgress(true) }
                .doFinally { view.displayProgress(false) }
                .subscribe ({ response -> handleResponse(response)}, {
                    error -> handleError(error)
                })
        )
    }

    private fun handleError (throwable : Throwable) {
        throwable.printStackTrace()

        // When rows are already shown, they stay visible and the error is reported; with no rows,
        // the empty state is shown instead.
        if (items.isEmpty())
            view.showEmpty()
        else view.showError(throwable)
    }

    private fun handleResponse(response: GradesReportResponse) {
        this.response = response

        // An empty report keeps any earlier rows and shows the empty state only when there are
        // none.
        if (response.averagesReports.isNotEmpty()) {

            items.clear()

            items.addAll(flattenResponse(response))

            adapter.notifyDataSetChanged()

            view.hideEmpty()
        } else if (items.isEmpty())
            view.showEmpty()
    }

    private fun flattenResponse(response: GradesReportResponse): Collection<FeedItem> {

        val itemsData = ArrayList<FeedItem>()

        // Each report is followed by its subject averages. For example, report A with two subjects
        // and report B with none gives A, A1, A2, B.
        for(report in response.averagesReports){
            itemsData.add(report)

            val items = report.subjectsAverages
            if (items != null) {
                itemsData.addAll(items)
            }
        }

        return itemsData
    }

    /**
     * Only SubjectAverageMark and AveragesReport items open details; other items and null are
     * ignored.
     */
    override fun feedItemClick(feedItem: FeedItem?, view: View?, pos: Int?) {
        if (feedItem is SubjectAverageMark)
            this.view.showReportDetails(feedItem)
        else if (feedItem is AveragesReport)
            this.view.showReportDetails(feedItem)
    }
}
