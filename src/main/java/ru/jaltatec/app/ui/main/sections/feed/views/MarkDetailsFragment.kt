/*
 * Shows the details of one mark: a header with date, subject and work type, one or two animated
 * three-segment rings with category lists, average or summative marks with trend icons, a ranking
 * place and a chart. The fragment is the view of MarkDetailsPresenter. onCreate injects
 * dependencies and attaches the presenter, onResume passes the person, group and mark ids from the
 * arguments to handleArgs, and the presenter answers through showMarkDetails, showRating,
 * showChart, showError and displayProgress. Almost every binding branches on a paid flag: unpaid
 * users get lock icons, placeholder texts and taps that open PaymentActivity. The enter transition
 * is postponed until the presenter calls startPostponedTransition or a two-second fallback fires.
 */
package ru.jaltatec.app.ui.main.sections.feed.views

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.button.MaterialButton

import javax.inject.Inject
import javax.inject.Named

import ru.jaltatec.app.R
import ru.jaltatec.app.core.NonConfigurationInstanceHolder
import ru.jaltatec.app.core.NonConfigurationInstanceLazy
import ru.jaltatec.app.core.di.components.DaggerMarkDetailsScreenComponent
import ru.jaltatec.app.core.di.components.MarkDetailsScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.models.Category
import ru.jaltatec.app.core.networking.responses.AverageMark
import ru.jaltatec.app.core.networking.responses.Mark
import ru.jaltatec.app.core.networking.responses.MarkDetails
import ru.jaltatec.app.core.networking.responses.MarkDetailsResponse
import ru.jaltatec.app.core.networking.responses.Period
import ru.jaltatec.app.core.networking.responses.RankingPlace
import ru.jaltatec.app.core.networking.responses.SummativeMark
import ru.jaltatec.app.core.payments.BillingUtils
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.sumByFloat
import ru.jaltatec.app.core.setTextOrHide
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.IMarkMoodResourceFactory
import ru.jaltatec.app.core.utils.KnowledgeAreaImageFactory
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.core.utils.MarkBackgroundFactory
import ru.jaltatec.app.core.utils.TrendImageFactory
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.sections.feed.presenters.MarkDetailsPresenter
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.CategoryAdapter
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.SubjectDetailsActivity
import ru.jaltatec.app.ui.main.sections.grades.views.ReportDetailsFragment
import ru.jaltatec.app.ui.main.sections.lessonDetails.view.LessonDetailsActivity
import ru.jaltatec.app.ui.payments.view.PaymentActivity
import ru.jaltatec.esiaauthorizator.toPx
import ru.lifesgood.ringprogress.ThreeWayProgressView

/**
 * Views are looked up with findViewById on every call instead of being cached, so each view
 * callback needs the fragment's view to exist, because requireView throws otherwise. Implementing
 * OnBlockerClosedListener lets the blocker shown by showBlocker report back when it closes.
 */
class MarkDetailsFragment : CoreFragment(R.layout.fragment_mark_details), MarkDetailsView,
    BlockerFragment.OnBlockerClosedListener {

    /**
     * Also passed as "parent_screen" in the bundle that showBlocker gives to BlockerFragment.
     */
    override val name = "MarkDetailsScreen"

    // Component survives configuration changes inside a view model holder
    private val componentDelegate = NonConfigurationInstanceLazy<MarkDetailsScreenComponent?>(
        { context?.applicationContext?.let { DaggerMarkDetailsScreenComponent.factory().create(it) } },
        viewModels<NonConfigurationInstanceHolder>()
    )

    /**
     * Filled by component?.inject in onCreate. If the component is null because no context was
     * available, the field stays uninitialized and the first access throws.
     */
    @Inject
    lateinit var presenter: MarkDetailsPresenter

    /**
     * The named binding picks this touch listener from the injected OnTouchListeners. It is
     * attached to both the compare button and the payment button.
     */
    @Inject
    @Named("AnimatedButton")
    lateinit var shareButtonTouchListener: View.OnTouchListener

    @Inject
    lateinit var markMoodResourceFactory: IMarkMoodResourceFactory

    /**
     * Backs both singleMarkList and firstList. showRating makes only one of the single and double
     * containers visible, so only one of the two lists shows these categories at a time.
     */
    private lateinit var firstMarkCategoriesAdapter: CategoryAdapter

    private lateinit var secondMarkCategoriesAdapter: CategoryAdapter

    /**
     * Each ring has its own 0-to-1 animator, so the two rings of a double mark animate
     * independently. Single marks reuse this first one.
     */
    private val firstProgressAnimator = ValueAnimator.ofFloat(0f, 1f)

    private val secondProgressAnimator = ValueAnimator.ofFloat(0f, 1f)

    /**
     * Only the fallback transition runnable is posted here, so startPostponedTransition can cancel
     * it by clearing every message on this handler.
     */
    private val postponeHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the next line, because presenter is an injected lateinit
        // field.
        component?.inject(this)
        presenter.onAttachView(this, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The caller's transition name decides which ring receives it. For example, "single_5"
        // goes to singleMarkProgress and "first_5" goes to firstProgress. Any other name, or a
        // missing one (read as ""), leaves both rings without a transition name.
        val transitionViewName = arguments?.getString(EXTRA_TRANSITION_VIEW) ?: ""
        if (transitionViewName.contains("single")) {
            view.findViewById<ThreeWayProgressView>(R.id.singleMarkProgress).transitionName =
                arguments?.getString(EXTRA_TRANSITION_VIEW) ?: ""
        } else if (transitionViewName.contains("first")) {
            view.findViewById<ThreeWayProgressView>(R.id.firstProgress).transitionName =
                arguments?.getString(EXTRA_TRANSITION_VIEW) ?: ""
        }
        // Holds the enter transition until the mark data can be drawn into the target ring.
        postponeEnterTransition()
        // Start the postponed transition anyway if no data arrives in time
        postponeHandler.postDelayed({ startPostponedTransition() }, 2000)
        // Runs here rather than in onCreate because initAdapters attaches the adapters to
        // RecyclerViews through requireView.
        initAdapters()
    }

    private fun initAdapters() {
        firstMarkCategoriesAdapter = CategoryAdapter(emptyList(), markMoodResourceFactory)
        secondMarkCategoriesAdapter = CategoryAdapter(emptyList(), markMoodResourceFactory)
        requireView().findViewById<RecyclerView>(R.id.singleMarkList).adapter = firstMarkCategoriesAdapter
        requireView().findViewById<RecyclerView>(R.id.firstList).adapter = firstMarkCategoriesAdapter
        requireView().findViewById<RecyclerView>(R.id.secondList).adapter = secondMarkCategoriesAdapter
    }

    override fun onResume() {
        super.onResume()
        // Listeners are attached again on every resume. They replace the earlier ones, so they do
        // not pile up.
        initViews()
        // Missing arguments, or no arguments bundle at all, turn into id 0.
        val personId = arguments?.getLong(EXTRA_PERSON_ID, 0) ?: 0L
        val groupId = arguments?.getLong(EXTRA_GROUP_ID, 0) ?: 0L
        val markId = arguments?.getLong(EXTRA_MARK_ID, 0) ?: 0L
        // Called on every resume, not only the first, so returning to the screen hands the ids to
        // the presenter again.
        presenter.handleArgs(personId, groupId, markId)
    }

    private fun initViews() {
        // The tap reads the presenter's current details, so it relies on a mark already being
        // loaded. Final marks open nothing because they have no lesson to show; the tap is logged
        // either way.
        requireView().findViewById<MaterialButton>(R.id.lesson)?.setOnClickListener { view ->
            if (presenter.getMarkDetails().markDetails.isFinal.not()) {
                presenter.apply {
                    LessonDetailsActivity.open(this@MarkDetailsFragment, getPersonId(), getGroupId(), getMarkDetails().lessonId)
                }
            }
            Log.logViewAction(this, view)
        }
        requireView().findViewById<MaterialButton>(R.id.refreshButton).setOnClickListener { view ->
            presenter.reloadMarkDetails()
            Log.logViewAction(this, view)
        }
        // Like the lesson button, this is looked up with a safe call, so a layout without the view
        // is skipped silently.
        requireView().findViewById<MaterialButton>(R.id.compareButton)?.apply {
            setOnTouchListener(shareButtonTouchListener)
            setOnClickListener { view ->
                presenter.onCompareClick(view)
                Log.logViewAction(this@MarkDetailsFragment, view)
            }
        }

        // The spinner's start and end offsets are 64 and 120, each converted with toPx. A pull
        // only asks the presenter to reload; the spinner is turned off through displayProgress.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefersh)?.apply {
            setProgressViewOffset(false, 64.toPx(), 120.toPx())
            setOnRefreshListener {
                presenter.reloadMarkDetails()
            }
        }

        requireView().findViewById<MaterialButton>(R.id.goToPaymentScreenButton)?.apply {
            setOnTouchListener(shareButtonTouchListener)
            setOnClickListener { view ->
                Log.logViewAction(this@MarkDetailsFragment, view)
                PaymentActivity.show(context, 2)
            }
            text = getString(R.string.know_subject_in_pro)
        }
    }

    /**
     * Cancels the two-second fallback first, so a start requested by the presenter and the
     * fallback do not both fire. The 10 ms delay is posted on a fresh handler, so clearing
     * postponeHandler never removes it.
     */
    override fun startPostponedTransition() {
        postponeHandler.removeCallbacksAndMessages(null)
        Handler(Looper.getMainLooper()).postDelayed({
            startPostponedEnterTransition()
        }, 10L)
    }

    /**
     * The lock icon shows exactly when the user has not paid. showAverages may hide it again for
     * another period.
     */
    override fun showMarkDetails(markDetails: MarkDetailsResponse, paid: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.contentContainer).setVisibility(true)
        requireView().findViewById<ImageView>(R.id.ratingLock).setVisibility(!paid)
        requireView().findViewById<LinearLayout>(R.id.errorloadingСontainer).setVisibility(false)
        showMark(markDetails, paid)
    }

    private fun showMark(markDetails: MarkDetailsResponse, paid: Boolean) {
        // A free user never sees the lesson button. bindSummativeMark, called later through
        // showAverages, hides it again for summative marks, so the order of these calls decides
        // the final state.
        requireView().findViewById<MaterialButton>(R.id.lesson).setVisibility(paid && markDetails.markDetails.isFinal.not())
        // Because of short-circuit evaluation, isNeededBlocker runs only for unpaid users. Its
        // side effect is that the first evaluation shows the blocker and sets the app-wide flag.
        // That evaluation returns true, so paidContainer stays hidden while the blocker is up.
        requireView().findViewById<View>(R.id.paidContainer).setVisibility(paid.not() && isNeededBlocker().not())
        requireView().findViewById<TextView>(R.id.date).apply {
            // Final marks get a fixed text with no date. Other marks format their timestamp with
            // the "dd MMM, EEEE" pattern.
            text = if (markDetails.markDetails.isFinal) {
                getString(R.string.mark_details_date_text__format_for_final_mark)
            } else {
                getString(R.string.mark_details_date_text__format_for_usual_mark,
                    DateFormat.dateFromTimestamp(markDetails.date, "dd MMM, EEEE"))
            }
        }

        requireView().findViewById<TextView>(R.id.subject).let {
            val subjectText = if (paid) {
                // Clearing the listener matters on reload: it removes a payment tap that an
                // earlier unpaid binding left on the same view.
                requireView().findViewById<TextView>(R.id.subject).setOnClickListener(null)
                markDetails.subject.name
            } else {
                requireView().findViewById<TextView>(R.id.subject).setOnClickListener {
                    Log.logViewAction(this, it)
                    activity?.let { it1 -> PaymentActivity.show(it1, 2) }
                }
                getString(R.string.subject_available_in_pro_or_site)
            }
            it.text = subjectText
            (activity as MarkDetailsActivity).supportActionBar?.title = if (paid)
                markDetails.subject.name
            else
                getString(R.string.mark_details_toolbar_text)
        }
        // The name is wrapped in quotes for the summary label. For example, a subject named Math
        // gives the text "Math" with its quotes. Unpaid users get an empty string in the format
        // instead.
        val subjectNameElement = if (paid) {
            "\"${markDetails.subject.name}\""
        } else {
            ""
        }

        requireView().findViewById<TextView>(R.id.summaryLabel).apply {
            text = getString(R.string.summary_by_subject_s, subjectNameElement)
        }

        showWorkType(markDetails, paid)

        // Both backgrounds are chosen from the first mark only, even when a mark has two values.
        requireView().findViewById<ConstraintLayout>(R.id.markInfo).apply {
            background = this@MarkDetailsFragment.context?.let {
                MarkBackgroundFactory.getMarkBackground(it, markDetails.markDetails.firstMark, false)
            }
        }

        requireView().findViewById<View>(R.id.reportHeaderContainer).apply {
            background = this@MarkDetailsFragment.context?.let {
                MarkBackgroundFactory.getReportHeaderBackground(it, markDetails.markDetails.firstMark)
            }
        }

        requireView().findViewById<ImageView>(R.id.knowledgeAreaImage).apply {
            setImageResource(KnowledgeAreaImageFactory.getKnowledgeAreaRes(markDetails.subject))
        }

        showAverages(markDetails, paid)
    }

    private fun showWorkType(markDetails: MarkDetailsResponse, paid: Boolean) {
        // Paid users see the server's mark type text, which final marks replace with a text built
        // from the localized period name. Unpaid users only see whether the work was important.
        requireView().findViewById<TextView>(R.id.workType).text = if (paid) {
            var text = markDetails.markDetails.markTypeText
            if (markDetails.markDetails.isFinal) {
                text = getString(R.string.mark_details_final_worktype_text,
                    context?.let { markDetails.period.getLocalizedNameWithNumber(it) })
            }
            text
        } else {
            if (markDetails.markDetails.isImportant)
                getString(R.string.by_important_work)
            else
                getString(R.string.current_mark)
        }
    }

    /**
     * The single or double layout is chosen by isDoubleMark. The subtitle count then uses
     * categories of mark number 0 only.
     */
    override fun showRating(markDetails: MarkDetails, categories: List<Category>?) {
        if (markDetails.isDoubleMark) {
            showDoubleMarkProgress(markDetails, categories)
        } else {
            showSingleMarkProgress(markDetails, categories)
        }
        // For example, categories with mark number 0 and counts 3 and 5, plus one with mark number
        // 1 and count 4, give a total of 8. A null list, or null counts, contribute 0.
        val totalStudentCount = categories?.filter {
            it.markNumber?.toInt() == 0
        }?.sumBy {
            it.studentCount?.toInt() ?: 0
        } ?: 0
        // A total of exactly 1 gets its own text. Every other value, 0 included, goes through the
        // plural resource with the total as both quantity and argument.
        requireView().findViewById<TextView>(R.id.ratingSubtitle).text = when (totalStudentCount) {
            1 -> getString(R.string.only_you_take_mark)

            else -> resources.getQuantityString(R.plurals.mark_details_rating_subtitle, totalStudentCount, totalStudentCount)
        }
    }

    override fun showRankingPlace(rankingPlace: RankingPlace?, paid: Boolean) {

    }

    private fun showDoubleMarkProgress(markDetails: MarkDetails, categories: List<Category>?) {
        requireView().findViewById<ConstraintLayout>(R.id.singleMarkRatingContainer).setVisibility(false)
        requireView().findViewById<ConstraintLayout>(R.id.doubleMarkRatingContainer).setVisibility(true)
        // Reads indexes 0 and 1 of marks directly, so a double mark is expected to carry two
        // values. A null marks list leaves both texts null.
        requireView().findViewById<AppCompatTextView>(R.id.firstValue).text = markDetails.marks?.get(0)?.value
        requireView().findViewById<AppCompatTextView>(R.id.secondValue).text = markDetails.marks?.get(1)?.value
        requireView().findViewById<AppCompatTextView>(R.id.firstValue).setTextColor(markMoodResourceFactory.getMoodColorStateList(markDetails.marks?.get(0)?.mood ?: ""))
        requireView().findViewById<AppCompatTextView>(R.id.secondValue).setTextColor(markMoodResourceFactory.getMoodColorStateList(markDetails.marks?.get(1)?.mood ?: ""))
        // Categories are split by mark number. Group 0 feeds the first ring and list, and group 1
        // feeds the second; a missing group gives the adapter and ring a null list.
        val categoriesByMarks = categories?.groupBy {
            it.markNumber
        }
        val firstCategories = categoriesByMarks?.get(0)?.sortedWith(Category.moodAndValueComparator)
        val secondCategories = categoriesByMarks?.get(1)?.sortedWith(Category.moodAndValueComparator)
        firstMarkCategoriesAdapter.setCategories(firstCategories)
        firstMarkCategoriesAdapter.notifyDataSetChanged()
        secondMarkCategoriesAdapter.setCategories(secondCategories)
        secondMarkCategoriesAdapter.notifyDataSetChanged()

        val progressViewOne = requireView().findViewById<ThreeWayProgressView>(R.id.firstProgress)
        showProgress(firstCategories, progressViewOne, firstProgressAnimator)

        val progressViewTwo = requireView().findViewById<ThreeWayProgressView>(R.id.secondProgress)
        showProgress(secondCategories, progressViewTwo, secondProgressAnimator)
    }

    /**
     * A single mark reuses the first adapter and the first animator. Its value and colour are set
     * only when the marks list is non-empty, so an empty list leaves the previous texts in place.
     */
    private fun showSingleMarkProgress(markDetails: MarkDetails, categories: List<Category>?) {
        requireView().findViewById<ConstraintLayout>(R.id.doubleMarkRatingContainer).setVisibility(false)
        requireView().findViewById<ConstraintLayout>(R.id.singleMarkRatingContainer).setVisibility(true)
        if (markDetails.marks?.isNotEmpty() == true) {
            requireView().findViewById<AppCompatTextView>(R.id.singleMark).text = markDetails.marks[0].value
            val markColor = markMoodResourceFactory.getMoodColorStateList(markDetails.marks[0].mood ?: "")
            requireView().findViewById<AppCompatTextView>(R.id.singleMark).setTextColor(markColor)
        }

        val filter = categories?.filter {
            it.markNumber?.toInt() == 0
        }

        firstMarkCategoriesAdapter.setCategories(filter?.sortedWith(Category.moodAndValueComparator))
        firstMarkCategoriesAdapter.notifyDataSetChanged()

        val progressView = requireView().findViewById<ThreeWayProgressView>(R.id.singleMarkProgress)
        showProgress(filter, progressView, firstProgressAnimator)
    }

    /**
     * Sums the percents of the categories for each mood and animates one segment per mood. Good is
     * drawn first, then Average, then Bad; categories with any other mood are ignored.
     */
    private fun showProgress(categories: List<Category>?, progressView: ThreeWayProgressView, animator: ValueAnimator) {
        val groupedByMood = categories?.groupBy {
            it.mood
        }
        val verySatisfyingCategories = groupedByMood?.get(Mark.Mood.Good.name)
        val neutralCategories = groupedByMood?.get(Mark.Mood.Average.name)
        val unsatisfyingCategories = groupedByMood?.get(Mark.Mood.Bad.name)
        val verySatisfyingValue = verySatisfyingCategories?.sumByFloat {
            it.percent ?: 0f
        }
        val neutralValue = neutralCategories?.sumByFloat {
            it.percent ?: 0f
        }
        val unsatisfyingValue = unsatisfyingCategories?.sumByFloat {
            it.percent ?: 0f
        }
        with(progressView) {
            // Removing the old listeners stops an earlier dataset's listener from redrawing the
            // same ring when the animator is reused.
            animator.removeAllUpdateListeners()
            animator.duration = 600
            // Each segment starts where the previous one ends. For example, Good 50, Average 30
            // and Bad 20 give starts of 0, 50 and 80. At animated fraction 0.5 their lengths are
            // 25, 15 and 10. Missing moods count as 0.
            setFirstWayStartPercent(0f)
            setSecondWayStartPercent(verySatisfyingValue ?: 0f)
            setThirdWayStartPercent((verySatisfyingValue ?: 0f) + (neutralValue ?: 0f))
            animator.addUpdateListener {
                setFirstWayPercent((it.animatedFraction) * (verySatisfyingValue ?: 0f))
                setSecondWayPercent((it.animatedFraction) * (neutralValue ?: 0f))
                setThirdWayPercent((it.animatedFraction) * (unsatisfyingValue ?: 0f))
            }
            animator.start()
        }
    }

    /**
     * The averages and rating apply only to the selected person's current reporting period. For a
     * mark from another period, the screen shows a "period finished" text and hides both blocks.
     */
    private fun showAverages(markDetails: MarkDetailsResponse, paid: Boolean) {
        // This value is null when no person is selected or the person has no current period. Its
        // id is then null, which counts as a match only when the mark's period id is also null.
        val reportingPeriod = settingsRepository.getSelectedPerson()?.reportingPeriodGroup?.currentPeriod
        if (markDetails.period.getId()
                .equals(reportingPeriod?.getId()).not()) {
            // Copies the mark's period into a Period so it can produce a localized name. A null
            // number becomes 0.
            val newMarkDetails = Period(id = markDetails.period.getId(),
                number = markDetails.period.getNumber()?.toLong() ?: 0L,
                type = markDetails.period.getType())

            requireView().findViewById<TextView>(R.id.reportingPeriodFinish).text =
                getString(R.string.period_s_finished, context?.let { newMarkDetails.getLocalizedNameWithNumber(it) })
            requireView().findViewById<TextView>(R.id.reportingPeriodFinish).setVisibility(true)
            displayAvgContent(false)
            displayRatingContent(false)
        } else {
            displayAvgContent(true)
            displayRatingContent(true)
            requireView().findViewById<TextView>(R.id.reportingPeriodFinish).setVisibility(false)
            // Summative marks replace the average block. The rating is bound only when the main
            // rating setting is on; otherwise it stays hidden.
            if (markDetails.hasSummativeMark()) {
                bindSummativeMark(markDetails.summativeMarks, paid)
            } else {
                bindAverageMark(markDetails.averageMarks, paid)
            }
            if (settingsRepository.getMainRatingSetting()) {
                bindRating(markDetails, paid)
            } else {
                displayRatingContent(false)
            }
        }
    }

    /**
     * The trend icons mirror the values bound in bindAverageMark. With a weighted mark, the left
     * icon is the weighted trend and the right is the plain one; without it, the left is the plain
     * trend and the right is the important-work trend.
     */
    private fun bindTrends(averageMark: AverageMark?, paid: Boolean) {
        val leftTrendDrawable = if (paid) {
            val leftTrend = if (averageMark?.hasWeightedMark() == true) {
                averageMark.weightedAverageMarkTrend
            } else {
                averageMark?.averageMarkTrend
            }
            val leftTrendDrawable = context?.let {
                TrendImageFactory.getTrendDrawable(it, leftTrend, 24, 24)
            }
            leftTrendDrawable
        } else {
            // Unpaid users get a faded lock icon on both sides: an alpha of 80 out of the drawable
            // range of 0 to 255.
            val drawable = context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_lock_white_24dp)
            }
            drawable?.alpha = 80
            drawable
        }
        val rightTrendDrawable = if (paid) {
            val rightTrend = if (averageMark?.hasWeightedMark() == true) {
                averageMark.averageMarkTrend
            } else {
                averageMark?.averagemarkByImportantWorkTrend
            }
            val rightDrawable = context?.let {
                TrendImageFactory.getTrendDrawable(it, rightTrend, 24, 24)
            }
            rightDrawable
        } else {
            val drawable = context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_lock_white_24dp)
            }
            drawable?.alpha = 80
            drawable
        }
        requireView().findViewById<TextView>(R.id.leftMark).setCompoundDrawablesWithIntrinsicBounds(null, null, leftTrendDrawable, null)
        requireView().findViewById<TextView>(R.id.rightMark).setCompoundDrawablesWithIntrinsicBounds(null, null, rightTrendDrawable, null)
    }

    /**
     * Runs only after showAverages has already made the rating views visible. The free variant may
     * then hide them again.
     */
    private fun bindRating(markDetails: MarkDetailsResponse, paid: Boolean) {
        if (paid) {
            bindPaidRating(markDetails)
        } else {
            bindFreeRating(markDetails)
        }
    }

    /**
     * Hiding the averages also hides the lock icon, which showMarkDetails shows for unpaid users,
     * so no lock is left over an empty block.
     */
    private fun displayAvgContent(visibility: Boolean) {
        requireView().findViewById<TextView>(R.id.leftMark).setVisibility(visibility)
        requireView().findViewById<TextView>(R.id.leftMarkTitle).setVisibility(visibility)
        requireView().findViewById<TextView>(R.id.rightMark).setVisibility(visibility)
        requireView().findViewById<TextView>(R.id.rightMarkTitle).setVisibility(visibility)
        if (!visibility) {
            requireView().findViewById<ImageView>(R.id.ratingLock).setVisibility(false)
        }
    }

    private fun displayRatingContent(visibility: Boolean) {
        requireView().findViewById<TextView>(R.id.ratingPosition).setVisibility(visibility)
        requireView().findViewById<TextView>(R.id.ratingTitle).setVisibility(visibility)
        requireView().findViewById<ImageView>(R.id.crown).setVisibility(visibility)
    }

    /**
     * Place 1 gets the crown and a yellow rhombus, places 2 and 3 get the yellow rhombus only, and
     * anything else, a null place included, gets the white one. setTextOrHide receives "" when the
     * place is null.
     */
    private fun bindPaidRating(markDetails: MarkDetailsResponse) {
        // A missing place is rendered as "null" by toString, so strip it
        requireView().findViewById<TextView>(R.id.ratingPosition).setTextOrHide(markDetails.studentPlace?.place.toString().replace("null", ""))
        requireView().findViewById<TextView>(R.id.ratingTitle).setVisibility(markDetails.studentPlace?.place != null)
        requireView().findViewById<ImageView>(R.id.ratingLock).setVisibility(false)
        requireView().findViewById<ImageView>(R.id.crown).setVisibility(markDetails.studentPlace?.place == 1)
        val drawableRes = if (markDetails.studentPlace?.place in (1..3)) {
            R.drawable.ic_rhombus_yellow
        } else {
            R.drawable.ic_rhombus_white
        }
        requireView().findViewById<TextView>(R.id.ratingPosition).background = context?.let { ContextCompat.getDrawable(it, drawableRes) }
    }

    /**
     * Without a student place, the whole rating block is hidden. With one, the number stays blank
     * behind a lock, but the rhombus colour still follows the real place, using the same 1..3 rule
     * as the paid variant.
     */
    private fun bindFreeRating(markDetails: MarkDetailsResponse) {
        displayRatingContent(markDetails.studentPlace != null)
        if (markDetails.studentPlace != null) {
            requireView().findViewById<TextView>(R.id.ratingPosition).text = ""
            requireView().findViewById<ImageView>(R.id.crown).setVisibility(false)
            requireView().findViewById<ImageView>(R.id.ratingLock).setVisibility(true)
            val drawableRes = if (markDetails.studentPlace.place in (1..3)) {
                R.drawable.ic_rhombus_yellow
            } else {
                R.drawable.ic_rhombus_white
            }
            requireView().findViewById<TextView>(R.id.ratingPosition).background = context?.let { ContextCompat.getDrawable(it, drawableRes) }
        }
    }

    /**
     * Hides the lesson button whatever showMark decided earlier. Values are written only for paid
     * users, but the titles for the section and quarter marks are set for everyone.
     */
    private fun bindSummativeMark(summativeMarks: SummativeMark?, paid: Boolean) {
        requireView().findViewById<MaterialButton>(R.id.lesson).visibility = View.GONE
        if (paid) {
            requireView().findViewById<TextView>(R.id.leftMark).text = summativeMarks?.getSectionMarkString()
            requireView().findViewById<TextView>(R.id.rightMark).text = summativeMarks?.getQuarterMarkString()
        }
        requireView().findViewById<TextView>(R.id.leftMarkTitle).text = requireView().findViewById<TextView>(R.id.leftMarkTitle).context.getString(R.string.sor)
        requireView().findViewById<TextView>(R.id.rightMarkTitle).text = requireView().findViewById<TextView>(R.id.rightMarkTitle).context.getString(R.string.soch)
    }

    private fun bindAverageMark(averageMarks: AverageMark?, paid: Boolean) {
        bindTrends(averageMarks, paid)
        // With a weighted average, the left column shows the weighted average and the right the
        // plain average. Otherwise the left shows the plain average and the right the average over
        // important works. The titles are set for everyone, the values only for paid users.
        if (averageMarks?.hasWeightedMark() == true) {
            if (paid) {
                requireView().findViewById<TextView>(R.id.rightMark).text = averageMarks.avgMark
                requireView().findViewById<TextView>(R.id.leftMark).text = averageMarks.weightedAvgMark
            }
            requireView().findViewById<TextView>(R.id.leftMarkTitle).text = requireView().findViewById<TextView>(R.id.leftMarkTitle).context.getString(R.string.avg_weighted_mark_label)
            requireView().findViewById<TextView>(R.id.rightMarkTitle).text = requireView().findViewById<TextView>(R.id.rightMarkTitle).context.getString(R.string.mark_details_w_average_enabled_right_ball_text)
        } else {
            if (paid) {
                requireView().findViewById<TextView>(R.id.rightMark).text = averageMarks?.avgMarkByImpWork
                requireView().findViewById<TextView>(R.id.leftMark).text = averageMarks?.avgMark
            }
            requireView().findViewById<TextView>(R.id.leftMarkTitle).text = requireView().findViewById<TextView>(R.id.leftMarkTitle).context.getString(R.string.common_avg_mark_label)
            requireView().findViewById<TextView>(R.id.rightMarkTitle).text = requireView().findViewById<TextView>(R.id.rightMarkTitle).context.getString(R.string.by_imp_works_label_short)
        }
    }

    /**
     * Adds a new ReportDetailsFragment into the chart area on each call. The data is handed over
     * right after the transaction is queued, through setDataDirectly rather than arguments.
     * commitAllowingStateLoss lets this run even after the state has been saved.
     */
    override fun showChart(markDetails: MarkDetailsResponse) {
        val chartFragment = ReportDetailsFragment()

        childFragmentManager.beginTransaction()
            .add(mosreg.dnevnik.app.R.id.chartArea, chartFragment)
            .commitAllowingStateLoss()

        chartFragment.setDataDirectly(markDetails.reportsPlot, markDetails.groupReportsPlot)
    }

    override fun showError(throwable: Throwable) {
        // INVISIBLE keeps the content's space in the layout, while showMarkDetails later switches
        // it back on.
        requireView().findViewById<LinearLayout>(R.id.contentContainer).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.errorloadingСontainer).visibility = View.VISIBLE
    }

    override fun displayProgress(visibility: Boolean) {
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefersh)

        // Also ends the pull-to-refresh spinner that the swipe listener in initViews started.
        swipeRefresh.isRefreshing = visibility
    }

    /**
     * Overrides Fragment.getContext, so every context use in this class, such as the drawable
     * loads and the component factory, gets the host activity or null when detached.
     */
    override fun getContext(): Context? = activity

    override fun showSubjectDetails(personId: Long, groupId: Long, subjectId: Long, periodId: Long) {
        SubjectDetailsActivity.open(this, personId, groupId, subjectId, periodId)
    }

    override fun logRatingSubject(content: String, view: View) {
        Log.logRatingSubject(javaClass, view, content)
    }

    override fun finish() {
        activity?.finish()
    }

    /**
     * Shows the mark blocker at most once per process: the flag lives on DnevnikApp and is set
     * before the blocker is shown. It shows only when the experiment is on and the user has not
     * paid. The true result keeps paidContainer hidden in showMark.
     */
    private fun isNeededBlocker(): Boolean {
        val paid = BillingUtils.isPaid(billingClient, settingsRepository)
        if (settingsRepository.getUserContext().experiments?.blockerMarkExperimentEnabled() == true &&
            paid.not() && DnevnikApp.blockerMarkScreenWasShown.not()
        ) {
            DnevnikApp.blockerMarkScreenWasShown = true
            showBlocker()
            return true
        } else {
            return false
        }
    }

    /**
     * The bundle keys are used exactly as spelled here. The replace uses a fixed tag and
     * container, so a repeated call swaps the blocker instead of stacking a second one.
     */
    private fun showBlocker() {
        val blocker = BlockerFragment()
        val bundle = bundleOf("tittle" to getString(R.string.blocker_mark_screen_tittle),
            "description" to getString(R.string.blocker_mark_screen_description),
            "button" to getString(R.string.blocker_mark_screen_button_text),
            "parent_screen" to name)
        blocker.arguments = bundle
        blocker.setOnBlockerClosedListener(this)
        childFragmentManager.beginTransaction()
            .replace(R.id.markDetailsLockContainer, blocker, "BlockerFragment")
            .commitAllowingStateLoss()
    }

    /**
     * Checks payment again after the blocker closes, since the user may have paid from it. The
     * paid container shows only if the user is still unpaid.
     */
    override fun onBlockerClosed() {
        val paid = BillingUtils.isPaid(billingClient, settingsRepository)
        requireView().findViewById<View>(R.id.paidContainer).setVisibility(paid.not())
    }

    /**
     * Backed by the delegate declared at the top. The first read happens in onCreate, when the
     * fragment has a context for the factory.
     */
    private val component: MarkDetailsScreenComponent? by componentDelegate

    companion object {
        const val EXTRA_PERSON_ID = "personId"
        /**
         * The group id travels under the key "id", not "groupId".
         */
        const val EXTRA_GROUP_ID = "id"
        const val EXTRA_MARK_ID = "markId"
        const val EXTRA_TRANSITION_VIEW = "transitionViewName"

        /**
         * Starts MarkDetailsActivity with the three ids as Intent extras. opt is passed as the
         * activity options bundle, which is where transition options go, and no transition name is
         * added to the extras here.
         */
        fun open(context: Context, personId: Long, groupId: Long, markId: Long, opt: Bundle?) {
            val intent = Intent(context, MarkDetailsActivity::class.java)
            intent.putExtra(EXTRA_PERSON_ID, personId)
            intent.putExtra(EXTRA_GROUP_ID, groupId)
            intent.putExtra(EXTRA_MARK_ID, markId)
            context.startActivity(intent, opt)
        }
    }
}
