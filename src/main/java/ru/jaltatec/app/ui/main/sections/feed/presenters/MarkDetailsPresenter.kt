/*
 * Loads the details of one mark for a given person and group, then passes them to the view.
 * handleArgs has to run first, because it stores the ids that reloadMarkDetails reuses. The
 * request runs on an io thread, retries through the retry manager and delivers the result on the
 * main thread. A successful response is kept in markDetails, and onCompareClick and the logging
 * step read that field later, so they rely on a loaded response.
 */
package ru.jaltatec.app.ui.main.sections.feed.presenters

import android.view.View
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.responses.MarkDetailsResponse
import ru.jaltatec.app.core.payments.BillingActivity
import ru.jaltatec.app.core.payments.BillingUtils
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.feed.repositories.FeedRepository
import ru.jaltatec.app.ui.main.sections.feed.views.MarkDetailsView

class MarkDetailsPresenter(
    private val repository: FeedRepository,
    val retryManager: RetryManager,
    val settingsRepository: SettingsRepository) : BasePresenter<MarkDetailsView>() {

    /**
     * These ids are set by handleArgs so that a reload repeats the exact same request; they stay 0
     * until then.
     */
    private var markId = 0L
    var personId = 0L
    var groupId = 0L

    lateinit var markDetails: MarkDetailsResponse

    fun handleArgs(personId: Long, groupId: Long, markId: Long) {
        this.personId = personId
        this.groupId =  groupId
        this.markId = markId
        loadMarkDetails(personId, groupId, markId)
    }


    private fun loadMarkDetails(personId: Long, groupId: Long, markId: Long) {
        // Because retryWhen sits below fromCallable, each retry resubscribes to the whole chain
        // and reads the access token again. An error is retried whenever observeRetry emits, and
        // reaches showError only if observeRetry errors. Progress is hidden and the postponed
        // transition is started on both success and failure.
        compositeDisposable.add(Single.fromCallable { settingsRepository.getAccessToken() }
                .flatMap { token -> repository.getMarkDetails(token, personId, groupId, markId) }
                .subscribeOn(Schedulers.io())
                .retryWhen { error -> error.flatMap { retryManager.observeRetry(it) } }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.displayProgress(true) }
                .doFinally { view?.displayProgress(false) }
                .doFinally {
                    view?.startPostponedTransition()
                }
                .subscribe(
                        { markDetails -> handleMarksDetailsResponse(markDetails) },
                        { error -> view?.showError(error) }
                ))
    }

    fun reloadMarkDetails() {
        loadMarkDetails(personId, groupId, markId)
    }

    /**
     * isPaid can become true only when the hosting context is a BillingActivity; any other host
     * shows the details as unpaid.
     */
    private fun handleMarksDetailsResponse(marksResponse: MarkDetailsResponse) {
        markDetails = marksResponse
        var isPaid = false
        val context = view?.getContext()
        if (context is BillingActivity) {
            val client = context.getBillingClient()
            isPaid = BillingUtils.isPaid(client, settingsRepository)
        }

        view?.showMarkDetails(marksResponse, isPaid)

        if ("true" == "true") {
            view?.showChart(markDetails)
        }
        view?.showRating(marksResponse.markDetails, marksResponse.categories)
    }

    /**
     * The person and group come from the last selected person in settings, not from this
     * presenter's fields, and a missing value becomes 0.
     */
    fun onCompareClick(view: View) {
        val currentData = settingsRepository.lastSelectedPerson()

        val personId = currentData?.personId ?: 0L
        val groupId = currentData?.group?.id ?: 0L
        val periodId = markDetails.period.id ?: 0L
        val subjectId = markDetails.subject.id

        logRatingSubject(view)
        this.view?.showSubjectDetails(personId, groupId, subjectId, periodId)
    }

    /**
     * The label is "notSet;" followed by the subject id, so subject 42 gives "notSet;42".
     */
    private fun logRatingSubject(view: View) {
        val subjectId = markDetails.subject.id
        this.view?.logRatingSubject("notSet;$subjectId", view)
    }
}
