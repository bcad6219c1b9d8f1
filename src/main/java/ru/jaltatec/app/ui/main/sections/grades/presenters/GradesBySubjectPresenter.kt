package ru.jaltatec.app.ui.main.sections.grades.presenters

import androidx.lifecycle.Lifecycle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.gradesScreen.AverageMark
import ru.jaltatec.app.core.networking.gradesScreen.GradesRatingWidget
import ru.jaltatec.app.core.networking.gradesScreen.MarksCorrection
import ru.jaltatec.app.core.networking.gradesScreen.MarksResponse
import ru.jaltatec.app.core.networking.gradesScreen.SubjectMarks
import ru.jaltatec.app.core.networking.models.AskTeacher
import ru.jaltatec.app.core.networking.responses.Period
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.grades.repositories.GradesRepository
import ru.jaltatec.app.ui.main.sections.grades.views.GradesBySubjectFragment
import ru.jaltatec.app.ui.main.sections.grades.views.GradesBySubjectView
import ru.jaltatec.app.ui.main.sections.grades.views.SelectPeriodBottomSheetDialogFragment

/**
 * Marks of the selected person by subject for one reporting period. The list is rendered from the
 * repository's last response, so an indicator update made elsewhere (feed) shows here too.
 */
class GradesBySubjectPresenter(
    private val repository: GradesRepository,
    private val settingsRepository: SettingsRepository,
    private val subscriptionStateProvider: ISubscriptionStateProvider,
    private val retryManager: RetryManager
) : BasePresenter<GradesBySubjectView>(), SelectPeriodBottomSheetDialogFragment.PeriodSelectListener {

    private var selectedPeriod: Period? = null
    private var loadDisposable: Disposable? = null

    override fun onAttachView(view: GradesBySubjectView, lifecycle: Lifecycle?) {
        super.onAttachView(view, lifecycle)
        observeMarks()
        observeSubscriptionState()
    }

    /**
     * A period id the person has not (such as 0) selects the current, or else the first, period.
     */
    fun handleArgs(periodId: Long) {
        val periodGroup = settingsRepository.lastSelectedPerson()?.reportingPeriodGroup
        selectedPeriod = getPeriods().firstOrNull { it.id == periodId }
            ?: periodGroup?.getCurrentOrFirstExistsPeriod()
        view?.displaySelectedPeriod(selectedPeriod)
        loadGrades()
    }

    /**
     * Another person has other periods: theirs, the current or else the first, is selected.
     */
    fun onPersonChanged() {
        handleArgs(0)
    }

    fun selectPeriod() {
        view?.showSelectPeriodDialog(getPeriods())
    }

    override fun onPeriodSelected(period: Period) {
        selectedPeriod = period
        view?.displaySelectedPeriod(period)
        loadGrades()
    }

    fun refreshData() {
        loadGrades()
    }

    fun showSubjectDetailsScreen(subjectMarks: SubjectMarks) {
        val person = settingsRepository.lastSelectedPerson()
        val personId = person?.personId
        val groupId = person?.group?.id
        val subjectId = subjectMarks.subject?.id
        val periodId = selectedPeriod?.id
        if (personId != null && groupId != null && subjectId != null && periodId != null) {
            view?.showSubjectDetailsScreen(personId, groupId, subjectId, periodId)
        } else {
            view?.showError(Throwable("No such data to launch screen"))
        }
    }

    fun showHowToUpgradeAvgMarkDialog(subjectMarks: SubjectMarks) {
        val averageMarks = subjectMarks.averageMarks
        val marksCorrection = subjectMarks.marksCorrection
        if (averageMarks != null && marksCorrection != null) {
            openMarksCorrectionScreen(averageMarks, marksCorrection)
        }
    }

    /**
     * The advice is paid content: when the server restricts it, the sheet offers to find the
     * required marks out, which leads to the payment screen (findOutRequiredMarksCountClick).
     */
    fun openMarksCorrectionScreen(averageMarks: AverageMark, marksCorrection: MarksCorrection) {
        view?.showHowToUpgradeAvgMarkDialog(averageMarks, marksCorrection)
    }

    fun findOutRequiredMarksCountClick() {
        view?.showPaymentScreen(GradesBySubjectFragment.PAYMENT_ARG_MARKS_CORRECTION)
    }

    fun openChatScreen(askTeacher: AskTeacher) {
        val jid = askTeacher.chatJid
        if (jid.isNullOrEmpty()) view?.openChats() else view?.openChat(jid)
    }

    private fun getPeriods(): List<Period> =
        settingsRepository.lastSelectedPerson()?.reportingPeriodGroup?.periods.orEmpty()

    private fun loadGrades() {
        val person = settingsRepository.lastSelectedPerson()
        val personId = person?.personId
        val groupId = person?.group?.id
        val periodId = selectedPeriod?.id
        if (personId == null || groupId == null || periodId == null) {
            view?.showError(Throwable("no actual data for grades request"))
            return
        }
        // A newer request replaces a running one, so an older answer can't overwrite it.
        loadDisposable?.dispose()
        loadDisposable = repository.getGrades(personId, groupId, periodId)
            .retryWhen { it.flatMap { throwable -> retryManager.observeRetry(throwable) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.displayProgress(true) }
            .doFinally { view?.displayProgress(false) }
            .subscribe({ }, { view?.showError(it) })
            .apply { compositeDisposable.add(this) }
    }

    private fun observeMarks() {
        compositeDisposable.add(
            repository.lastMarksResponseSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> response?.let { showMarks(it) } }, { view?.showError(it) })
        )
    }

    /**
     * A change of the paid state redraws the last response with the new state.
     */
    private fun observeSubscriptionState() {
        compositeDisposable.add(
            subscriptionStateProvider.subscriptionStateSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ repository.lastMarksResponseSubject.value?.let { showMarks(it) } }, Throwable::printStackTrace)
        )
    }

    private fun showMarks(response: MarksResponse) {
        val paid = subscriptionStateProvider.paymentState
        // The rating shows only while the user keeps it switched on and it is not turned off for
        // everybody by the experiment.
        val ratingEnabled = settingsRepository.getMainRatingSetting() &&
                settingsRepository.getUserContext()?.experiments?.ratingsTurnOffExperimentEnabled() != true

        val items = mutableListOf<FeedItem>()
        response.rating?.takeIf { ratingEnabled }?.let { items.add(GradesRatingWidget(it)) }
        response.periodMarks?.let { items.addAll(it) }
        response.askTeacher?.let { items.add(it) }
        view?.showGrades(items, paid, ratingEnabled)

        val paywallButton = response.goToPaywallButton
        val showPaywall = !paid && paywallButton != null
        view?.showPaidContainer(paywallButton?.text.orEmpty(), showPaywall, showPaywall)
    }
}
