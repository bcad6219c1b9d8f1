/*
 * Shows one school day's lessons, with a collapsible app bar that shows homework progress and a
 * reward image, above a week strip that marks days with important work. Dagger injects the
 * presenter and review manager in onCreate. onViewCreated attaches the presenter and builds the
 * views, and every onResume asks the presenter to load the day book. The presenter then calls back
 * through the DayBookView methods to fill the list, the progress bar and the week strip. Two
 * pieces of state are shared across calls: the swipe layout's coordinator behavior is stashed and
 * restored as progress is hidden and shown, and a process-wide flag keeps the lessons blocker to
 * one showing.
 */
package ru.jaltatec.app.ui.main.sections.daybook.views

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.gms.tasks.Task

import java.util.Calendar

import javax.inject.Inject

import ru.jaltatec.app.R
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.di.components.DaggerDayBookScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.responses.DayBookResponse
import ru.jaltatec.app.core.networking.models.DayHomeWorksProgress
import ru.jaltatec.app.core.networking.models.Lesson
import ru.jaltatec.app.core.payments.BillingActivity
import ru.jaltatec.app.core.payments.BillingUtils
import ru.jaltatec.app.core.utils.DimenUtils
import ru.jaltatec.app.core.utils.HomeworkProgressBackgroundFactory
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.core.utils.RewardImageFactory
import ru.jaltatec.app.core.views.GenericDiffCallback
import ru.jaltatec.app.core.views.WeeklyView
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.general.PersonChangeListener
import ru.jaltatec.app.ui.main.general.SubscriptionUpdateListener
import ru.jaltatec.app.ui.main.sections.daybook.data.DayBookDescriptionItem
import ru.jaltatec.app.ui.main.sections.daybook.presenters.DayBookPresenter
import ru.jaltatec.app.ui.main.sections.daybook.views.adapters.DayBookScheduleAdapter
import ru.jaltatec.app.ui.main.sections.daybook.views.adapters.DayBookScheduleItemHolder
import ru.jaltatec.app.ui.main.sections.feed.data.EmptyListItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.payments.view.PaymentActivity

class DayBookFragment :
    CoreFragment(R.layout.fragment_daybook),
    DayBookView,
    PersonChangeListener,
    SubscriptionUpdateListener,
    DayBookScheduleItemHolder.ScheduleItemClickListener,
    Log.MetricsScreen {

    /**
     * Reported as the metrics screen name and passed to the blocker as its parent_screen argument.
     */
    override val name: String = "DayBookScreen"

    @Inject
    lateinit var presenter: DayBookPresenter

    @Inject
    lateinit var reviewManager: ReviewManager

    /**
     * Lets each margin animation run once per transition. It becomes true after the bar reaches
     * the fully collapsed end and false after it reaches the fully expanded end. Because it starts
     * true, the first expanded-end event plays the margin-growing animation.
     */
    private var appBarExpanded: Boolean = true
    /** Added to the app bar with the view and removed with it, so it never runs on a view that is gone. */
    private var appBarCollapseListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Holds the swipe layout's coordinator behavior while hideHomeWorkProgress has detached it;
     * showDayHomeWorkProgress puts it back. It is null until the first hide.
     */
    private var behavior: CoordinatorLayout.Behavior<*>? = null
    private var activateProFragment: Fragment? = null

    /**
     * The factory lambda yields null when no context is attached; in that case injection in
     * onCreate is skipped and the lateinit fields stay unset.
     */
    private val componentDelegate = nonConfigurationInstance {
        context?.applicationContext?.let {
            DaggerDayBookScreenComponent.factory().create(it)
        }
    }
    private val component get() = componentDelegate.value


    private lateinit var adapter: DayBookScheduleAdapter

    /**
     * Each getter calls requireView and findViewById again on every access, so they throw
     * IllegalStateException outside the window between onViewCreated and onDestroyView.
     */
    private val weeklyView get() = requireView().findViewById<WeeklyView>(R.id.weeklyView)
    private val swipeRefresh get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
    private val appbar get() = requireView().findViewById<AppBarLayout>(R.id.appbar)
    private val progressContainer get() = requireView().findViewById<View>(R.id.progressContainer)
    private val homeWorkRecyclerView get() = requireView().findViewById<RecyclerView>(R.id.homeWorkRecyclerView)
    private val tasksCompleted get() = requireView().findViewById<TextView>(R.id.tasksCompleted)
    private val dayHomeWorkProgressBar get() = requireView().findViewById<ProgressBar>(R.id.dayHomeWorkProgressBar)
    private val motivator get() = requireView().findViewById<TextView>(R.id.motivator)
    private val rewardImage get() = requireView().findViewById<ImageView>(R.id.rewardImage)

    /**
     * Null when the host activity is not a BillingActivity; BillingUtils.isPaid then receives
     * null.
     */
    private fun getBillingClient() = (activity as? BillingActivity)?.billingClient

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads presenter. If the component is null, the
        // first read of presenter throws UninitializedPropertyAccessException.
        component?.inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val experiments = getSettingsRepository().getUserContext()?.experiments
        // Without the experiment no menu is inflated, so the by-week action cannot be selected.
        if (experiments?.weekViewLessonListExperimentEnabled() == true) {
            inflater.inflate(R.menu.daybook_by_day_menu, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.byWeekAction) {
            openDayBookByWeek()
        }
        // Returns false even after handling byWeekAction, so the selection is not consumed here.
        return false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Covers a hint that arrives after resume; onResume covers a hint that arrived first.
        if (isVisibleToUser && isResumed) showBlockerOnce()
    }

    /**
     * The lessons-list blocker, for unpaid users in its experiment, once per process.
     */
    private fun showBlockerOnce() {
        val isPaid = BillingUtils.isPaid(getBillingClient(), getSettingsRepository())
        val experiments = getSettingsRepository().getUserContext()?.experiments
        // All three conditions must hold: experiment on, user unpaid, and blocker not yet shown in
        // this process.
        if (experiments?.blockerLessonsListExperimentEnabled() == true &&
            !isPaid &&
            !DnevnikApp.blockerLessonsListWasShown
        ) {
            // The flag is set before showing, so the setUserVisibleHint and onResume paths cannot
            // both add a blocker.
            DnevnikApp.blockerLessonsListWasShown = true
            showBlocker()
        }
    }

    private fun openDayBookByWeek() {
        val parent = parentFragment
        // Only a parent implementing DayBookRouter can switch to the week screen; otherwise the
        // user sees the error as a toast.
        if (parent is DayBookRouter) {
            parent.showDayBookByWeek()
        } else {
            showError(Error("parent fragment must be DayBookRouter"))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from lesson details or payment refreshes the day.
        presenter.loadDayBook()
        // A visibility hint that came before the resume is acted on now.
        if (userVisibleHint) showBlockerOnce()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attached first because initViews registers the presenter as the week strip's date
        // listener.
        presenter.onAttachView(this, lifecycle)
        // A new adapter is built for each view with an empty list; displayDaySchedule fills it.
        adapter = DayBookScheduleAdapter(mutableListOf(), this, false)
        initViews()
        initRecyclerView()
    }

    private fun initViews() {
        // The app bar stays GONE and the reward is cleared until a progress value arrives.
        hideHomeworkProgress()
        weeklyView.setDateChangeListener(presenter)
        swipeRefresh.setOnRefreshListener {
            Log.logViewActionNew(requireContext(), this, "swipeRefresh")
            presenter.loadDayBook()
        }
        addAppBarCollapseListener()
    }

    private fun addAppBarCollapseListener() {
        val listener = object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                when {
                    // The bar is fully collapsed when totalScrollRange plus offset is zero, for
                    // example range 200 and offset -200. At that point the margins shrink to zero.
                    appBarLayout.totalScrollRange + verticalOffset == 0 && !appBarExpanded -> {
                        /* Collapse progressContainer */
                        val animation =
                            object : Animation() {
                                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                                    val params = progressContainer.layoutParams as AppBarLayout.LayoutParams
                                    // Converts to Int before dp, so the margin falls in whole-dp
                                    // steps: at t=0.5 it is dp(8), at t=1 it is 0.
                                    val margins = DimenUtils.dp((16 - interpolatedTime * 16).toInt())
                                    params.setMargins(margins, margins, margins, margins)
                                    progressContainer.layoutParams = params
                                }
                            }
                        animation.duration = 400
                        progressContainer?.startAnimation(animation)
                        appBarExpanded = true
                    }
                    verticalOffset == 0 && appBarExpanded -> {
                        /* Expanding progressContainer */
                        val animation =
                            object : Animation() {
                                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                                    val params = progressContainer.layoutParams as AppBarLayout.LayoutParams
                                    // Scales the pixel value and then truncates. With dp(16)=32 px
                                    // and t=0.5 the margin is 16 px, ending at the full 16dp.
                                    val paddings = (DimenUtils.dp(16) * interpolatedTime).toInt()
                                    params.setMargins(paddings, paddings, paddings, paddings)
                                    progressContainer?.layoutParams = params
                                }
                            }
                        animation.duration = 500
                        progressContainer?.startAnimation(animation)
                        appBarExpanded = false
                    }
                }
            }
        }
        // Kept so onDestroyView can remove this exact instance.
        appBarCollapseListener = listener
        appbar?.addOnOffsetChangedListener(listener)
    }

    override fun onDestroyView() {
        // The listener and any running margin animation are cleared before the view goes, since
        // both touch progressContainer.
        appBarCollapseListener?.let { appbar?.removeOnOffsetChangedListener(it) }
        progressContainer?.clearAnimation()
        super.onDestroyView()
    }


    private fun initRecyclerView() {
        homeWorkRecyclerView.adapter = adapter
    }

    //
    // INTERFACE METHODS
    // ==================================================
    //
    override fun showDayHomeWorkProgress(dayHomeWorkProgress: DayHomeWorksProgress?) {
        // A null progress leaves the app bar and list untouched.
        dayHomeWorkProgress?.let {
            // Restores the behavior saved by hideHomeWorkProgress. If nothing was saved, null is
            // assigned back, which changes nothing.
            if ((swipeRefresh.layoutParams as CoordinatorLayout.LayoutParams).behavior == null) {
                (swipeRefresh.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
            }
            showHomeworkProgress()
            /*  Display homework progress */
            tasksCompleted.text =
                getString(
                    R.string.tasks_completed,
                    dayHomeWorkProgress.completedLessonsWithHomeworksCount,
                    dayHomeWorkProgress.totalLessonsWithHomeworksCount
                )

            // Maps the percent onto the bar's own scale: max 100 and 75% give 75.0, max 1000 gives
            // 750.0. The same scaled value drives the background and the reward.
            val progress = dayHomeWorkProgressBar.max * (dayHomeWorkProgress.completePercent.toDouble() / 100)
            /* Change progressBackground */
            changeAppBarBackground(progress)
            // The animated setProgress overload exists from API 24; older devices tween from the
            // current value over 200 ms with ProgressBarAnimation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dayHomeWorkProgressBar.setProgress(progress.toInt(), true)
            } else {
                val anim = ProgressBarAnimation(
                    dayHomeWorkProgressBar, dayHomeWorkProgressBar.progress.toFloat(),
                    progress.toFloat()
                )
                anim.duration = 200
                dayHomeWorkProgressBar.startAnimation(anim)
            }
            /* Display reward */
            displayReward(progress)
        }
    }

    override fun showMotivator(makeMotivator: String) {
        motivator.text = makeMotivator
    }

    override fun displayDaySchedule(lessons: List<Lesson>?) {
        /* Generate list of lessons */
        val timestamp = presenter.selectedTimestamp
        val newList: MutableList<FeedItem> = mutableListOf()
        // A null or empty day becomes a single EmptyListItem carrying the selected timestamp, so
        // the list is never empty.
        if (lessons.isNullOrEmpty()) {
            newList.addAll(
                listOf(

                    EmptyListItem(
                        R.string.no_lessons_today,
                        null,
                        timestamp
                    ),
                )
            )
        } else newList.addAll(lessons)
        val isPaid = BillingUtils.isPaid(getBillingClient(), getSettingsRepository())
        var isPaidChanged = false
        if (adapter.paid != isPaid) isPaidChanged = true
        // Unpaid users get a trailing description item, but only under real lessons.
        if (!isPaid && !lessons.isNullOrEmpty()) {
            newList.add(DayBookDescriptionItem())
        }

        // A change of paid state rebinds everything, because the same items may need to render
        // differently.
        if (isPaidChanged) {
            adapter.paid = isPaid
            adapter.list = newList
            adapter.notifyDataSetChanged()
        } else {
            // The diff is computed against the old list before adapter.list is replaced; the
            // callback reads the old list, so this order matters.
            val diffResult = DiffUtil.calculateDiff(
                GenericDiffCallback(adapter.list, newList)
            )
            adapter.list = newList
            diffResult.dispatchUpdatesTo(adapter)
            adapter.notifyDataSetChanged()
        }
    }


    override fun setWeeklyViewData(schedule: DayBookResponse) {
        // Dates arrive in seconds and are converted to milliseconds. DAY_OF_WEEK is numbered
        // Sunday=1 to Saturday=7 whatever firstDayOfWeek is set to, so the strip receives that
        // numbering.
        val calendar = Calendar.getInstance().apply { firstDayOfWeek = Calendar.MONDAY }
        /* Clear important work dates */
        weeklyView.clearImportantWorks()
        schedule.days?.forEach { item ->
            /*  Set important work dates */
            calendar.timeInMillis = (item.date ?: 0L) * 1000L
            weeklyView.setImportantWorks(calendar[Calendar.DAY_OF_WEEK], item.hasImportantWork)
        }
    }
    override fun showError(throwable: Throwable) {
        Toast.makeText(
            context,
            throwable.localizedMessage,
            Toast.LENGTH_LONG
        ).show()
    }

    override fun setNextDateTimestamp(timestamp: Long) {
    }

    override fun showCurrentDate(millis: Long) {
        weeklyView.setCurrentMillis(millis)
    }

    override fun dataChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun displayProgress(visibility: Boolean) {
        // Drives the swipe spinner, including the one started by a pull.
        swipeRefresh?.isRefreshing = visibility
    }

    override fun onPersonChanged(personId: Long) {
        // Person changes can arrive while the fragment is detached; loading is skipped then.
        if (isAdded && activity != null) {
            presenter.loadDayBook()
        }
    }

    override fun subscriptionUpdated() {
        presenter.loadDayBook()
    }

    override fun openLessonDetailsScreen(personId: Long, groupId: Long, lessonId: Long) {
        LessonDetailsActivity.open(this, personId, groupId, lessonId)
    }

    override fun lessonCompleteClick(lesson: Lesson, holder: DayBookScheduleItemHolder) {
        Log.logViewActionNew(requireContext(), this, "homeworkCompleteButton")
        presenter.onLessonCompleteClick(lesson, holder)
    }

    override fun feedItemClick(feedItem: FeedItem?, view: View?, pos: Int?) {
        if (view != null) {
            Log.logViewActionNew(requireContext(), this, "lesson")
        }
        presenter.onFeedItemClick(feedItem)
    }

    override fun openPaymentScreen(carouselPosition: Int) {
        PaymentActivity.show(this, carouselPosition)
    }

    override fun contentWasViewed(feedItem: FeedItem?) {
    }

    override fun finish() {
    }

    private fun showBlocker() {
        // The argument keys are read by BlockerFragment under exactly these names.
        val blocker = BlockerFragment()
        blocker.arguments = bundleOf(
            "tittle" to getString(R.string.blocker_day_book_tittle),
            "description" to getString(R.string.blocker_day_book_description),
            "button" to getString(R.string.blocker_day_book_button_text),
            "parent_screen" to name

        )
        // Replaces whatever fills dayBookLockContainer and tags it "BlockerFragment"; commit runs
        // asynchronously.
        childFragmentManager.beginTransaction().replace(
            R.id.dayBookLockContainer,
            blocker,
            "BlockerFragment"
        ).commit()
    }

    override fun hidePayContainer() {
        // Removes the pay fragment only when one is held and resumed; otherwise nothing happens.
        activateProFragment?.let { fragment ->
            if (fragment.isResumed) {
                childFragmentManager.beginTransaction().apply {
                    remove(fragment)
                }.commit()
            }
        }
    }

    override fun showNeedAttachmentDialog(action: (context: Context) -> Unit) {
        // No dialog is shown without a context. The positive button runs action with that context,
        // and the negative button only dismisses.
        context?.let { context ->
            val message =
                context.getString(R.string.homework_complete_action_need_least_one_file)
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.attention)
                .setMessage(message)
                .setPositiveButton(
                    R.string.go_to_lesson
                ) { _: DialogInterface, _: Int ->
                    action.invoke(context)
                }
                .setNegativeButton(R.string.ok) { _, _ -> }
                .show()
        }
    }

    /**
     * Bar units 0 through 99 inclusive use the factory's background; anything above, such as 99.5
     * or 100 on a 100-max bar, uses progress_background.
     */
    private fun changeAppBarBackground(progress: Double) {
        appbar.setBackgroundResource(
            if (progress in 0.0..99.0) HomeworkProgressBackgroundFactory.getResByProgress() else R.drawable.progress_background
        )
    }

    /**
     * Called by the presenter: it collapses the bar but keeps its space with INVISIBLE, and it
     * detaches and saves the swipe behavior so the list stops reacting to the hidden bar. This
     * differs from the private hideHomeworkProgress below.
     */
    override fun hideHomeWorkProgress() {
        appbar.setExpanded(false)
        appbar.visibility = View.INVISIBLE
        if ((swipeRefresh.layoutParams as CoordinatorLayout.LayoutParams).behavior != null) {
            behavior = (swipeRefresh.layoutParams as CoordinatorLayout.LayoutParams).behavior
            (swipeRefresh.layoutParams as CoordinatorLayout.LayoutParams).behavior = null
        }
    }

    /**
     * Initial state at view creation: GONE with no animation, and the reward is cleared.
     */
    private fun hideHomeworkProgress() {
        appbar?.let {
            it.visibility = View.GONE
            it.setExpanded(false, false)
            displayReward(0.0)
        }
    }

    /**
     * показать прогресс выполнения домашних работ
     */
    private fun showHomeworkProgress() {
        // Shows the bar and expands it with animation. The swipe behavior is restored separately
        // by the caller.
        appbar?.let {
            it.visibility = View.VISIBLE
            it.setExpanded(true, true)
        }
    }

    override fun displayReward(progress: Double) {
        // A null resource becomes 0, which leaves the image view without a drawable.
        val resId = RewardImageFactory.getResByProgress(context, progress) ?: 0
        rewardImage.setImageResource(resId)
    }

    override fun askForReview() {
        // Asynchronous. The review flow launches only if the request succeeds and the fragment is
        // still attached to an activity when it completes.
        reviewManager.requestReviewFlow().addOnCompleteListener { request: Task<ReviewInfo> ->
            if (request.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo: ReviewInfo = request.result
                if (activity is Activity)
                    reviewManager.launchReviewFlow(activity as Activity, reviewInfo)
            }
        }

    }
}
