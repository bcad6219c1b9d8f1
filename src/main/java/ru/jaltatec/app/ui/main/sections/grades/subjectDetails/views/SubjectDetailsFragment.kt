/*
 * Shows one subject's marks for a person, group and period as a refreshable list, and acts as the
 * view that an injected presenter drives. A Dagger component is built from the application context
 * and held through nonConfigurationInstance. onCreate injects the fields and attaches the
 * presenter. onViewCreated binds the layout and hands the navigation arguments to the presenter,
 * which calls back into showData, showMarks, showChart, showError and the navigation methods. The
 * binding exists only between onViewCreated and onDestroyView, so callbacks that touch views must
 * arrive in that window.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ru.jaltatec.app.MainNavigationGraphDirections
import ru.jaltatec.app.R
import ru.jaltatec.app.core.doOnApplyWindowInsets
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.safeNavigate
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.toPx
import ru.jaltatec.app.core.di.components.DaggerSubjectDetailsScreenComponent
import ru.jaltatec.app.core.di.components.SubjectDetailsScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.gradesScreen.AverageMark
import ru.jaltatec.app.core.networking.gradesScreen.RecentMark
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest
import ru.jaltatec.app.core.networking.responses.ReportDetailsResponse
import ru.jaltatec.app.core.networking.responses.SubjectDetailsResponse
import ru.jaltatec.app.core.utils.IMarkMoodResourceFactory
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.databinding.FragmentSubjectDetailsBinding
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.presenter.SubjectDetailsPresenter
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter.SubjectDetailsAdapter
import ru.lifesgood.ringprogress.ThreeWayProgressView

class SubjectDetailsFragment : CoreFragment(R.layout.fragment_subject_details), SubjectDetailsView {

    @Inject
    lateinit var presenter: SubjectDetailsPresenter

    @Inject
    lateinit var markMoodResourceFactory: IMarkMoodResourceFactory

    override val name = "SubjectMarks"

    /**
     * Built lazily and only when the fragment has a context; if it is null, onCreate skips
     * injection and the lateinit presenter and factory stay uninitialised.
     */
    private val component: SubjectDetailsScreenComponent?
            by nonConfigurationInstance {
                context?.applicationContext?.let {
                    DaggerSubjectDetailsScreenComponent.factory()
                        .create(it)
                }
            }

    /**
     * Nullable so that it can be released in onDestroyView; viewBinding throws a
     * NullPointerException if read while no view exists.
     */
    private var mViewBinding: FragmentSubjectDetailsBinding? = null
    private val viewBinding get() = mViewBinding!!

    /**
     * Created once per fragment instance in onCreate, so it outlives view recreation and is
     * reattached to each new RecyclerView in initViews.
     */
    lateinit var adapter: SubjectDetailsAdapter

    private val args: SubjectDetailsFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before onAttachView because presenter is a lateinit field filled
        // only by inject.
        component?.inject(this)
        presenter.onAttachView(this, lifecycle)

        adapter = SubjectDetailsAdapter(false, presenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding = FragmentSubjectDetailsBinding.bind(view)
        initViews()

        // Runs after initViews so the list, toolbar and refresh spinner exist before the presenter
        // starts loading and calling back.
        presenter.handleArgs(
            personId = args.personId,
            groupId = args.groupId,
            subjectId = args.subjectId,
            periodId = args.periodId
        )
    }

    private fun initViews() = with(viewBinding) {
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SubjectDetailsItemDecoration())

        // Pull-to-refresh reloads through the presenter, which reports the spinner state back via
        // displayProgress.
        swipeRefresh.setOnRefreshListener {
            presenter.loadSubjectDetails()
        }

        subjectDetailsFragmentRoot.doOnApplyWindowInsets { _, insets, _ ->
            insets
        }

        // Adds the top system inset to the toolbar's original padding, for example 8 + 24 = 32 px;
        // starting from initialState keeps repeated inset passes from stacking.
        subjectDetailsToolbar.doOnApplyWindowInsets { view, insets, initialState ->
            view.updatePadding(
                top = initialState.paddings.top + insets.systemWindowInsetTop
            )
        }

        initToolbar(subjectDetailsToolbar)

        // Opens the payment screen and records the tap under METRICS_EXTRA_IMPORTANT_BUTTON when a
        // context is available.
        paidContainer.goToPaymentScreenButton.setOnClickListener {
            showPaymentScreen()
            context?.let {
                Log.logViewActionNew(
                    it, this@SubjectDetailsFragment, METRICS_EXTRA_IMPORTANT_BUTTON
                )
            }
        }
    }

    private fun initToolbar(toolbar: Toolbar) = with(toolbar) {
        setNavigationIcon(R.drawable.ic_arrow_back_wild_gray)
        setNavigationOnClickListener {
            (activity as? FragmentActivity)?.onBackPressed()
        }

        // Give the toolbar's generated back button and title stable ids
        children.forEach {
            // Only children without an id are touched, so ids already set are kept; the navigation
            // button is an ImageButton and the title a TextView.
            if (it.id == View.NO_ID) {
                when (it) {
                    is ImageButton -> it.id = R.id.toolbarBackButton
                    is TextView -> it.id = R.id.toolbarTitle
                }
            }
        }
    }

    override fun showData(
        response: SubjectDetailsResponse,
        subjectItems: ArrayList<FeedItem>,
        paid: Boolean
    ) {
        // Compared before assigning, because the paid flag is not part of the submitted list; if
        // it changes (false to true, say), every row is rebound with notifyDataSetChanged,
        // otherwise only the list update applies.
        val notifyDataSetChanged = adapter.isPaid != paid

        adapter.isPaid = paid
        adapter.submitList(subjectItems)
        if (notifyDataSetChanged) {
            adapter.notifyDataSetChanged()
        }

        // A missing subject or name leaves an empty title.
        showSubjectName(response.subject?.name.orEmpty())

        // The period label is localised with the context, so the subtitle is not updated while
        // detached.
        context?.let {
            showPeriod(response.period?.getLocalizedNameWithNumber(it))
        }
    }

    override fun setContentBackground(averageMarkMood: AverageMark?) {
        val color = getMoodBackgroundColor(averageMarkMood)
        viewBinding.recyclerView.setBackgroundColor(color)
    }

    override fun getMoodBackgroundColor(averageMarks: AverageMark?): Int {
        // A missing or content-restricted average falls back to the "Good" mood colour; otherwise
        // the mood string picks the colour, with null mapped to an empty string.
        return if (averageMarks == null || averageMarks.contentRestricted()) {
            markMoodResourceFactory.getDarkSubjectMoodColor("Good")
        } else {
            markMoodResourceFactory.getDarkSubjectMoodColor(averageMarks.averageMarkMood.orEmpty())
        }
    }

    private fun showPeriod(periodName: String?) {
        viewBinding.subjectDetailsToolbar.subtitle = periodName
    }

    private fun showSubjectName(name: String?) {
        viewBinding.subjectDetailsToolbar.title = name
    }

    override fun showMarks(subjectItems: ArrayList<FeedItem>) {
        adapter.submitList(subjectItems)
    }

    override fun showChart(
        reportsPlot: ReportDetailsResponse?,
        groupReportsPlot: ReportDetailsResponse?,
        isRestricted: Boolean,
        button: View
    ) {
        // Restricted content opens the payment screen instead of the chart dialog; the graph
        // metric is logged in both cases.
        if (!isRestricted) {
            showReport(reportsPlot, groupReportsPlot)
        } else {
            showPaymentScreen(button)
        }

        context?.let {
            Log.logViewActionNew(it, this, METRICS_EXTRA_MARKS_STORY_GRAPH)
        }
    }

    private fun showReport(
        reportsPlot: ReportDetailsResponse?,
        groupReportsPlot: ReportDetailsResponse?
    ) {
        // Both plots may be null and are passed through unchanged to the report bottom sheet.
        val direction = SubjectDetailsFragmentDirections
            .actionSubjectDetailsFragmentToReportBottomSheetDialog(
                reportsPlot,
                groupReportsPlot
            )

        findNavController().safeNavigate(direction)
    }

    /**
     * The paid banner's visibility and label are set together with the list's bottom padding, so
     * the last rows can scroll clear of the banner.
     */
    override fun showPaidContainer(text: String, visibility: Boolean, needPadding: Boolean) {
        viewBinding.paidContainer.run {
            root.setVisibility(visibility)
            goToPaymentScreenButton.text = text
        }
        setListBottomPadding(needPadding)
    }

    private fun setListBottomPadding(needPadding: Boolean) {
        // Only the bottom padding changes: 90.toPx() when needed, otherwise 0, with start, top and
        // end kept.
        val padding = if (needPadding) 90.toPx() else 0.toPx()
        viewBinding.recyclerView.setPadding(
            viewBinding.recyclerView.paddingStart,
            viewBinding.recyclerView.paddingTop,
            viewBinding.recyclerView.paddingEnd,
            padding
        )
    }

    override fun showPaymentScreen(button: View?) {
        // The payment screen is told it was opened from grades through PAYMENT_ARG_GRADES.
        val direction = MainNavigationGraphDirections.actionGlobalPaymentScreen(PAYMENT_ARG_GRADES)

        findNavController().safeNavigate(direction)
    }

    override fun showRatingBySubjectScreen(data: RatingBySubjectRequest) {
        val action = MainNavigationGraphDirections.actionGlobalRatingBySubjectScreen(data)
        findNavController().safeNavigate(action)
    }

    override fun showLessonDetails(personId: Long, groupId: Long, lessonId: Long, subjectName: String?) {
        // A null subject name is passed as an empty string.
        val direction = MainNavigationGraphDirections.actionGlobalLessonDetails(
            personId,
            groupId,
            lessonId,
            subjectName.orEmpty()
        )

        findNavController().navigate(direction)
    }

    override fun showError(throwable: Throwable) {
        // Falls back to a generic string when the throwable has no message.
        val message = throwable.message ?: getString(R.string.unknown_error)
        Snackbar.make(viewBinding.subjectDetailsFragmentRoot, message, Snackbar.LENGTH_LONG).show()
    }

    override fun displayProgress(visibility: Boolean) {
        viewBinding.swipeRefresh.isRefreshing = visibility
    }

    /**
     * Requires the fragment to be hosted by MainActivity; the cast throws otherwise.
     */
    override fun openChat(jid: String) {
        (activity as MainActivity).openChatScreen(jid)
    }

    override fun openChats() {
        (activity as MainActivity).openChatsScreen()
    }

    override fun openMarkDetailsScreen(
        personId: Long,
        groupId: Long,
        markId: Long,
        recentMark: RecentMark,
        view: View?
    ) {
        // Tapping a recent mark with null or empty marks does nothing.
        if (recentMark.marks.isNullOrEmpty()) return

        val optionsBundle = getTransitionOptions(view)

        context

        val direction = MainNavigationGraphDirections
            .actionGlobalMarkDetails(
                personId,
                groupId,
                markId,
                ""
            )
        if (optionsBundle == null) {
            findNavController().navigate(direction)
        } else {
            findNavController().navigate(direction)
        }
    }

    /**
     * Collects the tapped item's progress view and its transition name as a shared element and
     * returns null when no view is given or its context is not an Activity.
     */
    private fun getTransitionOptions(view: View?): Bundle? {
        return view?.let {
            val p = mutableListOf<Pair<View, String>>()
            val progress = it.findViewById<ThreeWayProgressView>(R.id.progress)

            progress?.let { pr ->
                p.add(Pair(pr, pr.transitionName))
            }

            (it.context as? Activity)?.let { activity ->
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, *p.toTypedArray()
                ).toBundle()
            }
        }
    }

    override fun logRatingWidget() {
        context?.let {
            Log.logViewActionNew(it, this, METRICS_EXTRA_RATING_WIDGET)
        }
    }

    override fun logMark() {
        context?.let {
            Log.logViewActionNew(it, this, METRICS_EXTRA_EDU_MARK)
        }
    }

    /**
     * Narrows the context to the hosting FragmentActivity, so the context?.let blocks here skip
     * their work once the fragment is detached.
     */
    override fun getContext(): FragmentActivity? {
        return activity
    }

    override fun onStop() {
        // The presenter is stopped before the fragment's own onStop runs.
        presenter.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Dropping the binding here keeps the destroyed view hierarchy from being held while the
        // fragment instance lives on.
        mViewBinding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Screen-action names passed to Log.logViewActionNew for the banner button, the chart, the
         * rating widget and mark taps.
         */
        const val METRICS_EXTRA_IMPORTANT_BUTTON = "ImportantButton"
        const val METRICS_EXTRA_MARKS_STORY_GRAPH = "MarkStoryGraph"
        const val METRICS_EXTRA_RATING_WIDGET = "RatingWidget"
        const val METRICS_EXTRA_EDU_MARK = "EduMark"

        const val PAYMENT_ARG_GRADES = "Grades"
    }
}
