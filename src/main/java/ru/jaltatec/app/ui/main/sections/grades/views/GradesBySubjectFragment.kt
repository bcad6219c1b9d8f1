/*
 * Shows a student's grades grouped by subject for one reporting period and forwards most user
 * actions to the injected GradesBySubjectPresenter, which calls back through GradesBySubjectView
 * to update the screen. onCreate injects the presenter from a screen component. onViewCreated then
 * binds the views, attaches the presenter, passes the periodId argument and wires the listeners,
 * in that order. One SubjectGradesAdapter lives on the fragment across view recreation, while the
 * binding and the RecyclerView attachment exist only between onViewCreated and onDestroyView. Taps
 * also send metric events through Log.
 */
package ru.jaltatec.app.ui.main.sections.grades.views

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import ru.jaltatec.app.MainNavigationGraphDirections
import ru.jaltatec.app.R
import ru.jaltatec.app.core.di.components.DaggerGradesBySubjectScreenComponent
import ru.jaltatec.app.core.di.components.GradesBySubjectScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.CustomNetworkException
import ru.jaltatec.app.core.networking.gradesScreen.AverageMark
import ru.jaltatec.app.core.networking.gradesScreen.GradesRatingWidget
import ru.jaltatec.app.core.networking.gradesScreen.MarksCorrection
import ru.jaltatec.app.core.networking.gradesScreen.SubjectMarks
import ru.jaltatec.app.core.networking.models.AskTeacher
import ru.jaltatec.app.core.networking.responses.Period
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.toPx
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.databinding.FragmentGradesBySubjectsBinding
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.app.ui.main.general.PersonChangeListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.decoration.GradesAskTeacherDecoration
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.decoration.GradesBySubjectItemDecoration
import ru.jaltatec.app.ui.main.sections.grades.presenters.GradesBySubjectPresenter
import ru.jaltatec.app.ui.main.sections.grades.rating.RatingWidgetGradesViewHolder
import ru.jaltatec.app.ui.main.sections.grades.views.adapters.SubjectGradesAdapter
import ru.jaltatec.app.ui.main.sections.grades.views.adapters.SubjectMarksHolder

class GradesBySubjectFragment :
    CoreFragment(R.layout.fragment_grades_by_subjects),
    GradesBySubjectView,
    FeedItemClickListener,
    SubjectMarksHolder.ClickListener,
    HowToUpgradeAvgBottomSheetDialogFragment.ClickListener,
    RatingWidgetGradesViewHolder.ClickListener,
    PersonChangeListener {

    /**
     * Arguments for the payment screen and labels sent with metric events.
     */
    companion object {

        const val PAYMENT_ARG_MARKS_CORRECTION = "marks_correction_bottom"
        const val PAYMENT_ARG_GRADES = "Grades"

        const val METRICS_EXTRA_IMPORTANT_BUTTON = "ImportantButton"
        const val METRICS_EXTRA_EDU_REPORTING_PERIOD = "EduReportingPeriod"
        const val METRICS_EXTRA_EDU_SUBJECT = "EduSubject"
        const val METRICS_EXTRA_RATING_WIDGET = "RatingWidget"
    }

    @Inject
    lateinit var presenter: GradesBySubjectPresenter

    private var viewBinding: FragmentGradesBySubjectsBinding? = null
    private var dialog: HowToUpgradeAvgBottomSheetDialogFragment? = null

    /**
     * Built through the nonConfigurationInstance delegate from the application context; it is null
     * when the fragment has no context at that point, and then onCreate injects nothing.
     */
    private val component: GradesBySubjectScreenComponent? by nonConfigurationInstance {
        context
            ?.applicationContext
            ?.let { applicationContext ->
                DaggerGradesBySubjectScreenComponent.factory().create(applicationContext)
            }
    }

    override val name: String = "MarksListPeriods"
    /**
     * Kept on the fragment rather than the binding, so it outlives onDestroyView and is reattached
     * to the new RecyclerView by showGrades.
     */
    var adapter = SubjectGradesAdapter(this, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is set before the presenter attaches, so any view method called afterward
        // finds the views; handleArgs then hands the period to the presenter before the listeners
        // are wired.
        viewBinding = FragmentGradesBySubjectsBinding.bind(view)
        presenter.onAttachView(this, lifecycle)
        handleArgs()
        initViews()
    }

    fun handleArgs() {
        // The periodId argument has to be present as a Long, since the cast is to a non-null type.
        val periodIdArg = arguments?.get("periodId") as Long
        presenter.handleArgs(periodIdArg)
    }

    override fun onPersonChanged(personId: Long) {
        presenter.onPersonChanged()
    }

    private fun initViews() {
        viewBinding?.run {
            recyclerView.addItemDecoration(GradesBySubjectItemDecoration())
            recyclerView.addItemDecoration(GradesAskTeacherDecoration())
            recyclerView.addOnScrollListener(GradesScrollListener(recyclerView, this@GradesBySubjectFragment))
            selectPeriodButton.setOnClickListener {
                presenter.selectPeriod()
                context?.let {
                    Log.logViewActionNew(it, this@GradesBySubjectFragment, METRICS_EXTRA_EDU_REPORTING_PERIOD)
                }
            }
            swipeRefreshLayoutGrades.setOnRefreshListener {
                presenter.refreshData()
            }
            // This button navigates straight to the payment screen with the Grades argument
            // instead of going through the presenter.
            paidContainer.goToPaymentScreenButton.setOnClickListener {
                showPaymentScreen(PAYMENT_ARG_GRADES)
                context?.let {
                    Log.logViewActionNew(it, this@GradesBySubjectFragment, METRICS_EXTRA_IMPORTANT_BUTTON)
                }
            }
        }
    }

    override fun showPaidContainer(text: String, visibility: Boolean, needPadding: Boolean) {
        viewBinding?.paidContainer?.run {
            root.setVisibility(visibility)
            goToPaymentScreenButton.text = text
        }
        setListBottomPadding(needPadding)
    }

    /**
     * Bottom padding is 90 converted by toPx when needPadding is true and 0 otherwise; the other
     * three paddings are kept as they are.
     */
    private fun setListBottomPadding(needPadding: Boolean) {
        val bottomPadding = if (needPadding) {
            90.toPx()
        } else {
            0.toPx()
        }
        viewBinding?.recyclerView?.run {
            setPadding(paddingStart, paddingTop, paddingEnd, bottomPadding)
        }
    }

    override fun showPaymentScreen(arg: String) {
        val direction = MainNavigationGraphDirections.actionGlobalPaymentScreen(arg)
        findNavController().navigate(direction)
    }

    /**
     * A null period hides the button; with no context attached nothing changes at all.
     */
    override fun displaySelectedPeriod(period: Period?) {
        context?.let { context ->
            viewBinding?.run {
                selectPeriodButton?.run {
                    text = period?.getLocalizedNameWithNumber(context)
                    setVisibility(period != null)
                }
            }
        }
    }

    /**
     * An empty list shows no dialog; the presenter itself is passed into the sheet.
     */
    override fun showSelectPeriodDialog(periods: List<Period>) {
        if (periods.isNotEmpty()) {
            SelectPeriodBottomSheetDialogFragment
                .newInstance(periods, presenter)
                .show(childFragmentManager, "SelectPeriodBottomSheetDialogFragment")
        }
    }

    override fun showGrades(newItems: List<FeedItem>, paid: Boolean, ratingEnabled: Boolean) {
        with(viewBinding?.recyclerView) {
            // The adapter is attached only when the RecyclerView has none, which is the case on
            // the first call after each onViewCreated.
            if (this?.adapter == null) {
                this?.adapter = this@GradesBySubjectFragment.adapter
            }
        }
        adapter.setPaid(paid)
        adapter.submitList(newItems) {
            // Scroll by one pixel once the updated list is applied
            viewBinding?.recyclerView?.smoothScrollBy(1, 1)
        }
        // Rows are rebound in full only when the rating flag actually changes; the flag is adapter
        // state rather than item data, so submitting a new list alone does not refresh it.
        if (adapter.ratingEnabled != ratingEnabled) {
            adapter.ratingEnabled = ratingEnabled
            adapter.notifyDataSetChanged()
        }
    }

    override fun openRatingDetailsScreen(view: View) {
        val direction = MainNavigationGraphDirections.actionGlobalRatingCommon()
        findNavController().navigate(direction)
    }

    override fun openChat(jid: String) {
        (activity as MainActivity).openChatScreen(jid)
    }

    override fun openChats() {
        (activity as MainActivity).openChatsScreen()
    }

    override fun showSubjectDetailsScreen(personId: Long, groupId: Long, subjectId: Long, periodId: Long) {
        findNavController().navigate(
            MainNavigationGraphDirections.actionGlobalSubjectDetails(
                personId, groupId, subjectId, periodId,
            )
        )
    }

    override fun displayProgress(visibility: Boolean) {
        viewBinding?.swipeRefreshLayoutGrades?.isRefreshing = visibility
    }

    override fun showError(throwable: Throwable) {
        // A CustomNetworkException whose type is named ServiceUnavailable is handed to
        // MainActivity.showServiceUnavailableScreen and shows no Snackbar. Every other error shows
        // its message, or the unknown_error string when the message is null, in a long Snackbar,
        // but only if the root view still exists.
        if ((throwable as? CustomNetworkException)?.type?.name == "ServiceUnavailable") {
            (activity as MainActivity).showServiceUnavailableScreen()
            return
        }
        val message = throwable.message ?: getString(R.string.unknown_error)

        viewBinding?.gradesFragmentRoot?.let { view ->
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Dispatch is by item type. A tap on questionImage inside a SubjectMarks row asks for the
     * improvement dialog, and any other tap on that row opens subject details and logs a metric.
     * An AskTeacher item opens a chat, and other items are ignored.
     */
    override fun feedItemClick(feedItem: FeedItem?, view: View?, pos: Int?) {
        if (feedItem is SubjectMarks) {
            if (view?.id == R.id.questionImage) {
                presenter.showHowToUpgradeAvgMarkDialog(feedItem)
            } else {
                presenter.showSubjectDetailsScreen(feedItem)
                context?.let {
                    Log.logViewActionNew(it, this, METRICS_EXTRA_EDU_SUBJECT)
                }
            }
        } else if (feedItem is AskTeacher) {
            presenter.openChatScreen(feedItem)
        }
    }

    override fun onMarksCorrectionSectionClick(averageMarks: AverageMark, marksCorrection: MarksCorrection) {
        presenter.openMarksCorrectionScreen(averageMarks, marksCorrection)
    }

    override fun onDetailsClick(view: View, data: GradesRatingWidget?) {
        openRatingDetailsScreen(view)
        context?.let {
            Log.logViewActionNew(it, this, METRICS_EXTRA_RATING_WIDGET)
        }
    }

    /**
     * The sheet is kept in dialog so closeHowToUpgradeAvgMarkDialog can dismiss it later; closing
     * clears the reference, so a second close does nothing.
     */
    override fun showHowToUpgradeAvgMarkDialog(averageMark: AverageMark, marksCorrection: MarksCorrection) {
        val coreDialog = HowToUpgradeAvgBottomSheetDialogFragment.newInstance(averageMark, marksCorrection, this)
        dialog = coreDialog
        coreDialog?.show(childFragmentManager, "HowToUpgradeAvgBottomSheetDialogFragment")
    }

    override fun closeHowToUpgradeAvgMarkDialog() {
        dialog?.dismiss()
        dialog = null
    }

    override fun onFindOutRequiredMarksCountClick() {
        presenter.findOutRequiredMarksCountClick()
        closeHowToUpgradeAvgMarkDialog()
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped so the old RecyclerView lets go of
        // it and showGrades can attach it to the next view.
        viewBinding?.recyclerView?.adapter = null
        viewBinding = null
        super.onDestroyView()
    }
}
