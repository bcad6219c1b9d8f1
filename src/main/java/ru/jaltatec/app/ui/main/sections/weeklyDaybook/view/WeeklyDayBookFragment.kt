/*
 * Shows one week of daybook feed items and passes user actions to WeeklyDayBookPresenter, which
 * answers through the WeeklyDayBookView callbacks. These callbacks are showDayBookItems,
 * showWeekRange, showFilterState and displayProgress. onCreate injects the presenter and passes it
 * the start date from the arguments. onViewCreated then attaches the view to the presenter and
 * wires the swipe refresh, week picker, filter radio group and purchase button. onResume re-checks
 * the purchase state to show or hide the purchase block and reloads data. User actions are logged
 * through Log.logWeekViewScreen with the action constants below.
 */
package ru.jaltatec.app.ui.main.sections.weeklyDaybook.view

import android.os.Bundle
import android.util.Range
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.billingclient.api.BillingClient

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject
import javax.inject.Named

import ru.jaltatec.app.R
import ru.jaltatec.app.core.NonConfigurationInstanceHolder
import ru.jaltatec.app.core.NonConfigurationInstanceLazy
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.toPx
import ru.jaltatec.app.core.toSec
import ru.jaltatec.app.core.di.components.DaggerWeeklyDayBookScreenComponent
import ru.jaltatec.app.core.di.components.WeeklyDayBookScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.models.Lesson
import ru.jaltatec.app.core.payments.BillingActivity
import ru.jaltatec.app.core.payments.BillingUtils
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.core.views.custom.WeekRangeDateFormatter
import ru.jaltatec.app.core.views.custom.WeekRangeView
import ru.jaltatec.app.ui.main.general.PersonChangeListener
import ru.jaltatec.app.ui.main.sections.daybook.presenters.FilterState
import ru.jaltatec.app.ui.main.sections.daybook.presenters.WeeklyDayBookPresenter
import ru.jaltatec.app.ui.main.sections.daybook.views.DayBookRouter
import ru.jaltatec.app.ui.main.sections.daybook.views.LessonDetailsActivity
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedAdapter
import ru.jaltatec.app.ui.payments.view.PaymentActivity

class WeeklyDayBookFragment : CoreFragment(R.layout.fragment_weekly_day_book), WeeklyDayBookView,
    WeekRangeView.OnWeekChangeListener, DayBookLessonItemHolder.ClickListener,
    WeekRangeView.OnWeekButtonPressedListener, PersonChangeListener {

    override val name = "WeeklyDayBookScreen"

    companion object {
        /**
         * Argument key for an epoch-millisecond date that handleArguments reads as the first week
         * to show.
         */
        const val DATE_EXTRA = "date"

        /**
         * Action labels for Log.logWeekViewScreen: VIEW on view creation, PURCHASE on the buy
         * button, SCROLL when the list stops, QUIT when switching to the by-day screen;
         * onWeekButtonPressed logs whatever string WeekRangeView passes.
         */
        const val EXTRA_ACTION_VIEW = "view"
        const val EXTRA_ACTION_PURCHASE = "purchase"
        const val EXTRA_ACTION_SCROLL = "scroll"
        const val EXTRA_ACTION_BACKWARD = "backward"
        const val EXTRA_ACTION_FORWARD = "forward"
        const val EXTRA_ACTION_QUIT = "quit"
        const val EXTRA_ACTION_WEEK_HOME_WORKS = "week_homeworks"
        const val EXTRA_ACTION_WEEK_LIST = "week_list"
        const val EXTRA_ACTION_WEEK_MARKS = "week_marks"
    }

    /**
     * Injected under the "AnimatedButton" qualifier and attached only to the purchase button in
     * initViews.
     */
    @Inject
    @Named("AnimatedButton")
    lateinit var paidButtonTouchListener: View.OnTouchListener

    @Inject
    lateinit var presenter: WeeklyDayBookPresenter

    /**
     * Belongs to the fragment instance rather than the view, so its paid flag persists between
     * showDayBookItems calls; the fragment is passed in so row clicks reach feedItemClick and
     * lessonCompleteClick.
     */
    val adapter = FeedAdapter(false, this)

    /**
     * Lets WeekRangeView format its labels through DateFormat.dateFromTimestamp.
     */
    private val dateFormatter = object : WeekRangeDateFormatter {
        override fun getFormattedDate(timestamp: Long, format: String): String {
            return DateFormat.dateFromTimestamp(timestamp, format)
        }
    }

    // The screen component is kept in a holder ViewModel so it survives configuration changes

    private val screenComponentProvider = { context?.applicationContext?.let { DaggerWeeklyDayBookScreenComponent.factory().create(it) } }

    /**
     * The ViewModelStore is looked up only when the lazy below is first read, not while the
     * fragment is being constructed.
     */
    private val fragmentProvider: () -> Fragment = { this }

    /**
     * Holder ViewModel scoped to this fragment's own ViewModelStore.
     */
    private val viewModelLazy: Lazy<NonConfigurationInstanceHolder> =
        createViewModelLazy(NonConfigurationInstanceHolder::class, { fragmentProvider().viewModelStore })

    /**
     * Pairs the component factory with the holder, so the component is built once and taken from
     * the holder afterwards.
     */
    private val screenComponentDelegate = NonConfigurationInstanceLazy(screenComponentProvider, viewModelLazy)

    /**
     * Nullable because the provider yields null when the fragment has no context; inject is then
     * skipped.
     */
    private val screenComponent: WeeklyDayBookScreenComponent? by screenComponentDelegate

    private fun handleArguments() {
        val arguments = arguments

        // With no arguments the value is null and is passed on as null; with arguments but no date
        // key it falls back to the current time.
        val ms = arguments?.getLong(DATE_EXTRA, System.currentTimeMillis())

        presenter.onDateChanged(ms)

    }

    private fun initViews() = with(requireView()) {

        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.setOnRefreshListener {
            presenter.refreshData()
        }

        val weekRangeView = findViewById<WeekRangeView>(R.id.weekRangeView)

        weekRangeView.setWeekChangeListener(this@WeeklyDayBookFragment)
        weekRangeView.setWeekButtonPressedListener(this@WeeklyDayBookFragment)
        weekRangeView.setDateFormatter(dateFormatter)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)

        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                recyclerView.context, DividerItemDecoration.VERTICAL
            )
        )

        recyclerView.addOnScrollListener(CustomScrollListener())

        // The raw checked view id goes to the presenter. A programmatic check() in showFilterState
        // that changes the selection fires this listener too.
        findViewById<RadioGroup>(R.id.filterRadioGroup).setOnCheckedChangeListener { _, checkedId ->
            this@WeeklyDayBookFragment.presenter.onFilterStateChanged(checkedId)
        }

        findViewById<MaterialButton>(R.id.button).apply {

            setOnTouchListener(paidButtonTouchListener)
            setOnClickListener {

                // Clicks that arrive after the fragment lost its context are ignored.
                val activity = context ?: return@setOnClickListener

                PaymentActivity.show(activity, 1)
                Log.logWeekViewScreen(this@WeeklyDayBookFragment, this@WeeklyDayBookFragment, EXTRA_ACTION_PURCHASE)
            }
            text = getString(R.string.blocker_day_book_button_text)
        }
    }

    /**
     * The 90 value is used while paidContainer is visible for unpaid users, leaving space below
     * the last row; paid users get 16. Both go through toPx.
     */
    private fun setListBottomPadding(paid: Boolean) {

        val paddingPx = if (paid) 16.toPx() else 90.toPx()

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            setPadding(paddingStart, paddingTop, paddingEnd, paddingPx)
        }
    }

    private fun toggleAboutPro() {

        val activity = activity
        // Skips the update when the fragment is detached, since the view and host activity are
        // needed below.
        if (activity == null || !isAdded) {
            return
        }

        // The host activity must be a BillingActivity; the cast fails otherwise.
        val isPaid = BillingUtils.isPaid(
            (activity as BillingActivity).billingClient,
            settingsRepository
        )
        val paidContainerView = requireView().findViewById<View>(R.id.paidContainer)

        paidContainerView.setVisibility(!isPaid)

        setListBottomPadding(isPaid)

    }

    /**
     * Drives the swipe-to-refresh spinner for loads started by the presenter, including the one in
     * onResume.
     */
    override fun displayProgress(visibility: Boolean) = with(requireView()) {

        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = visibility
    }

    override fun feedItemClick(feedItem: FeedItem?, view: View?, pos: Int?) {
        presenter.feedItemClick(feedItem)
    }

    override fun finish() {
        activity?.finish()
    }

    override fun getBillingClient(): BillingClient = (activity as BillingActivity).billingClient

    override fun lessonCompleteClick(lesson: Lesson, complete: Boolean) {
        presenter.onLessonCompleteClick(lesson, complete)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before handleArguments because that method already calls the
        // presenter.
        screenComponent?.inject(this)

        handleArguments()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // The "== true" turns a missing user context, missing experiments or a false flag into
        // false, so the menu stays empty.
        val isEnabled =
            settingsRepository.getUserContext()?.experiments?.weekViewLessonListExperimentEnabled() ==
                true

        if (isEnabled) {
            inflater.inflate(R.menu.daybook_by_week_menu, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.byDayAction) {
            presenter.onByDayClick()
        }
        // Returns false even after handling byDayAction, so the item is not reported as consumed.
        return false
    }

    override fun onPersonChanged(personId: Long) {
        presenter.onPersonChanged()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume so that returning from PaymentActivity shows the new purchase
        // state.
        toggleAboutPro()
        presenter.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter gets this view and its lifecycle before any listener is wired in
        // initViews.
        presenter.onAttachView(this, lifecycle)

        initViews()

        context?.let {
            Log.logWeekViewScreen(this@WeeklyDayBookFragment, this@WeeklyDayBookFragment, EXTRA_ACTION_VIEW)
        }
    }

    override fun onWeekButtonPressed(action: String) {
        context?.let { Log.logWeekViewScreen(this@WeeklyDayBookFragment, this@WeeklyDayBookFragment, action) }
    }

    override fun onWeekChanged(start: Long, end: Long) {
        // Only the week start is passed; the presenter derives the week from it.
        presenter.onDateChanged(start)
    }

    override fun openDayBookByDay() {

        val parent = parentFragment

        // The by-day screen is opened through the parent fragment. If the parent is not a
        // DayBookRouter, the problem is reported as a snackbar through showError.
        if (parent is DayBookRouter) {
            context?.let {
                Log.logWeekViewScreen(this@WeeklyDayBookFragment, this@WeeklyDayBookFragment, EXTRA_ACTION_QUIT)
            }
            parent.showDayBookByDay()
        } else {
            showError(Error(
                "Parent fragment must implement ${DayBookRouter::class.java.name} "
            ))
        }
    }

    override fun openLessonScreen(personId: Long, groupId: Long, lessonId: Long) {
        context?.let { LessonDetailsActivity.open(it, personId, groupId, lessonId) }
    }

    /**
     * When the paid flag flips, the rows must be redrawn even if the list content is equal. A diff
     * alone would find no changed items, so notifyDataSetChanged forces every row to rebind. For
     * example, a false-to-true change with the same ten items still redraws all ten.
     */
    override fun showDayBookItems(items: List<FeedItem>, paid: Boolean) {

        val isStateChanged = adapter.paid != paid

        adapter.paid = paid

        if (isStateChanged) {
            adapter.submitList(items)
            adapter.notifyDataSetChanged()
            return
        }


        try {
            // FeedAdapter is a ListAdapter: it diffs the new list against the shown one itself.
            adapter.submitList(items)
        } catch (e: Exception) {
            // On any exception from submitList, the list is resubmitted and fully redrawn instead
            // of relying on the diff.
            adapter.submitList(items)
            adapter.notifyDataSetChanged()
        }
    }

    override fun showError(throwable: Throwable) {

        throwable.printStackTrace()

        // A throwable without a message shows the generic unknown_error text.
        val message = throwable.message ?: getString(R.string.unknown_error)

        Snackbar.make(requireView().findViewById<FrameLayout>(R.id.weeklyDayBookFragmentRoot), message,
            Snackbar.LENGTH_LONG)
            .show()
    }

    override fun showFilterState(filterState: FilterState) {

        // Maps presenter state back to radio ids. LessonsWithMarks maps to filterMarks and
        // LessonsWithHomework to filterHomework; every other state selects filterAllLessons.
        val id = when (filterState) {
            is FilterState.LessonsWithMarks -> R.id.filterMarks
            is FilterState.LessonsWithHomework -> R.id.filterHomework
            else -> R.id.filterAllLessons
        }

        requireView().findViewById<RadioGroup>(R.id.filterRadioGroup).check(id)
    }

    override fun showNeedAttachmentDialog(personId: Long, groupId: Long, lessonId: Long) {
        // The dialog is shown only while a context is available. The positive button opens the
        // lesson, and the negative button just closes the dialog.
        context?.let { ctx ->
            val message =
                ctx.getString(R.string.homework_complete_action_need_least_one_file)

            MaterialAlertDialogBuilder(ctx)
                .setTitle(R.string.attention)
                .setMessage(message)
                .setPositiveButton(R.string.go_to_lesson) { _, _ ->
                    openLessonScreen(
                        personId = personId, groupId = groupId, lessonId = lessonId
                    )
                }
                .setNegativeButton(R.string.ok) { _, _ -> }
                .show()
        }

    }

    override fun showWeekRange(weekRange: Range<Long>) = with(requireView()) {

        val weekRangeView = findViewById<WeekRangeView>(R.id.weekRangeView)

        // The range bounds are converted with toSec because setCurrentSeconds takes seconds.
        weekRangeView.setCurrentSeconds(weekRange.lower.toSec(), weekRange.upper.toSec(),
            false)
    }

    /**
     * Logs one scroll event each time the list settles into the idle state, for example once per
     * fling. Nothing is logged when the fragment has no context.
     */
    inner class CustomScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> context?.let {
                    Log.logWeekViewScreen(this@WeeklyDayBookFragment, this@WeeklyDayBookFragment, EXTRA_ACTION_SCROLL)
                }
            }
        }
    }
}
