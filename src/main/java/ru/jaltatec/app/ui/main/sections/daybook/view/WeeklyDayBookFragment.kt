/*
 * Shows the daybook as a scrolling list of weeks and lessons, with filter tabs, a payment blocker,
 * a person avatar and toolbar actions, acting as the passive view for WeeklyDayBookPresenter. In
 * onCreate the presenter is injected from a component that survives configuration changes and is
 * given the focus date from the navigation arguments. onViewCreated binds the layout, attaches the
 * presenter with the fragment lifecycle, wires listeners and applies any deep-link filter. The
 * presenter then calls back into the view methods, which fill four adapters chained by one
 * ConcatAdapter. viewBinding exists only between onViewCreated and onDestroyView, so every view
 * access uses a safe call.
 */
package ru.jaltatec.app.ui.main.sections.daybook.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManager
import java.time.OffsetDateTime
import java.time.ZoneId
import javax.inject.Inject
import ru.jaltatec.app.MainNavigationGraphDirections
import ru.jaltatec.app.R
import ru.jaltatec.app.core.doOnApplyWindowInsets
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.toPx
import ru.jaltatec.app.core.di.components.DaggerWeeklyDayBookScreenComponent
import ru.jaltatec.app.core.di.components.WeeklyDayBookScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.CustomNetworkException
import ru.jaltatec.app.core.networking.models.DaybookLesson
import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.databinding.FragmentWeeklyDayBookBinding
import ru.jaltatec.app.ui.main.general.ContextPersonInteraction
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.app.ui.main.sections.daybook.data.DayBookDayItem
import ru.jaltatec.app.ui.main.sections.daybook.data.DayBookLessonItem
import ru.jaltatec.app.ui.main.sections.daybook.data.DayBookLoadMoreWeekItem
import ru.jaltatec.app.ui.main.sections.daybook.data.DayBookLoadProgressItem
import ru.jaltatec.app.ui.main.sections.daybook.data.DayBookRequestData
import ru.jaltatec.app.ui.main.sections.daybook.data.DayBookWeekHeaderItem
import ru.jaltatec.app.ui.main.sections.daybook.data.DaybookAskTeacherItem
import ru.jaltatec.app.ui.main.sections.daybook.data.FilterState
import ru.jaltatec.app.ui.main.sections.daybook.presenter.WeeklyDayBookPresenter
import ru.jaltatec.app.ui.main.sections.daybook.view.adapter.DayBookAdapter
import ru.jaltatec.app.ui.main.sections.daybook.view.adapter.DaybookLessonItemsDecoration
import ru.jaltatec.app.ui.main.sections.daybook.view.adapter.DaybookWeekItemDecoration
import ru.jaltatec.app.ui.main.sections.daybook.view.adapter.viewHolder.DayBookLessonItemHolder
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedAdapter

/**
 * The fragment is its own lesson click listener, its own load-more callback, and the feed item
 * click listener of all three FeedAdapters.
 */
class WeeklyDayBookFragment :
    CoreFragment(R.layout.fragment_weekly_day_book),
    ru.jaltatec.app.ui.main.sections.daybook.view.WeeklyDayBookView,
    DayBookLessonItemHolder.ClickListener,
    DayBookAdapter.LoadMoreCallback {

    companion object {
        /**
         * Returned as the screen name and passed as the argument of the payment screen navigation.
         */
        const val PAYMENT_ARG_LESSONS_LIST = "LessonsList"

        // Analytics
        const val METRICS_EXTRA_EDU_LESSON = "EduLesson"
        const val METRICS_EXTRA_EDU_SELECT_SECTION = "EduSelectSection"
        const val METRICS_EXTRA_EDU_HOMEWORK_CHECKBOX = "EduHomeworkCheckbox"
        const val METRICS_EXTRA_EDU_TODAY = "EduToday"
        const val METRICS_EXTRA_EDU_PREVIOUS_WEEK = "EduPreviousWeek"
        const val METRICS_EXTRA_IMPORTANT_BUTTON = "ImportantButton"
        /**
         * Filter values attached to analytics events by mapMetricFilterState; any state other than
         * marks or homework reports "all".
         */
        const val EXTRA_ACTION_FILTER_ALL = "all"
        const val EXTRA_ACTION_FILTER_MARKS = "marks"
        const val EXTRA_ACTION_FILTER_HOMEWORKS = "homework"

        // DeepLinks
        const val DEEP_LINK_HOMEWORKS = "/homework"
        /**
         * Deep-link paths are matched by substring, and marks is tested first, so a link
         * containing both paths selects the marks filter.
         */
        const val DEEP_LINK_MARKS = "/marks"
    }


    /**
     * Also used as the screen identifier passed to Log.logViewActionNew by every log method.
     */
    override val name: String
        get() = PAYMENT_ARG_LESSONS_LIST

    /**
     * Nulled in onDestroyView; any presenter callback after that finds null and does nothing.
     */
    private var viewBinding: FragmentWeeklyDayBookBinding? = null

    @Inject
    lateinit var presenter: WeeklyDayBookPresenter

    @Inject
    lateinit var reviewManager: ReviewManager


    /**
     * Адаптеры для RecyclerView
     */
    private val dataAdapter = DayBookAdapter(false, this, 10, this)
    /**
     * Holds at most one progress item while older weeks load; it sits between loadPastAdapter and
     * dataAdapter.
     */
    private val headerAdapter = FeedAdapter(paging = false, feedItemClickListener = this)
    /**
     * Holds at most one DayBookLoadMoreWeekItem, the control for loading a previous week, shown at
     * the very top of the list.
     */
    private val loadPastAdapter = FeedAdapter(paging = false, feedItemClickListener = this)
    /**
     * Holds at most one progress item while future weeks load, below the data.
     */
    private val footerAdapter = FeedAdapter(paging = false, feedItemClickListener = this)

    /**
     * With view type isolation off, the child adapters share one view type space and one recycled
     * view pool, so an equal view type from two adapters must mean the same layout.
     */
    private val adapterConfig: ConcatAdapter.Config = ConcatAdapter.Config.Builder()
        .setIsolateViewTypes(false)
        .build()

    /**
     * The order fixes positions: a dataAdapter index must be shifted by the item counts of
     * loadPastAdapter and headerAdapter, as findAndFocusDayItem does.
     */
    private val commonAdapter = ConcatAdapter(
        adapterConfig,
        loadPastAdapter,
        headerAdapter,
        dataAdapter,
        footerAdapter
    )

    /**
     * Built once from the application context and kept across configuration changes; it is null
     * when there is no context, and then injection is skipped.
     */
    private val screenComponent: WeeklyDayBookScreenComponent? by nonConfigurationInstance {
        context?.applicationContext?.let {
            DaggerWeeklyDayBookScreenComponent.factory()
                .create(it)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the presenter is touched, because it is lateinit and would
        // throw if read uninjected.
        screenComponent?.inject(this)
        // The navArgs delegate below reads the arguments lazily, so declaring it after onCreate is
        // fine.
        presenter.setFocusDate(args.date)
    }

    private val args: WeeklyDayBookFragmentArgs by navArgs()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentWeeklyDayBookBinding.bind(view)
        // The binding is assigned first because the presenter may call view methods as soon as it
        // is attached.
        presenter.onAttachView(this, lifecycle)
        initViews()
        // Runs on every view creation, so after the view is rebuilt the intent's filter is applied
        // again.
        handleDeeplink(activity?.intent)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun handleDeeplink(intent: Intent?) {
        // With no intent or no data this yields the text "null", which matches neither path and
        // falls through to the empty branch.
        val deeplink = intent?.data.toString()
        when {
            deeplink.contains(DEEP_LINK_MARKS) -> presenter.onFilterStateChanged(R.id.filterMarks)
            deeplink.contains(DEEP_LINK_HOMEWORKS) -> presenter.onFilterStateChanged(R.id.filterHomework)
            else -> {
            }
        }
    }

    /**
     * The flag both shows the blocker and picks the list's bottom padding.
     */
    override fun showPaidContainer(text: String, visibility: Boolean) {
        viewBinding?.paidContainer?.root?.setVisibility(visibility)
        viewBinding?.paidContainer?.goToPaymentScreenButton?.text = text
        setListBottomPadding(visibility)
    }

    private fun setListBottomPadding(paid: Boolean) {
        // 16 dp when the blocker is visible, otherwise 90 dp, each converted with toPx.
        val bottomPadding = if (paid) 16.toPx() else 90.toPx()
        viewBinding?.recyclerView?.apply {
            // Replaces the bottom padding outright and keeps the other three sides as they are.
            setPadding(paddingStart, paddingTop, paddingEnd, bottomPadding)
        }
    }

    private fun initViews() {
        viewBinding?.apply {
            swipeRefresh.setOnRefreshListener {
                // The refresh spinner is turned off only when the presenter later calls
                // displayProgress(false).
                presenter.refreshData()
            }

            recyclerView.apply {
                addItemDecoration(DaybookLessonItemsDecoration())
                addItemDecoration(DaybookWeekItemDecoration())
                // The scroll listener only keeps the latest dx and dy.
                addOnScrollListener(CustomScrollListener())
            }

            // Also fires when showFilterState checks a different button, so a presenter-driven
            // change is reported back to the presenter and logged as a section selection.
            filterRadioGroup.setOnCheckedChangeListener { _, id ->
                presenter.onFilterStateChanged(id)
                presenter.logSelectSection()
            }

            paidContainer.goToPaymentScreenButton.apply {
                setOnClickListener {
                    openPaymentScreen()
                    presenter.logPaymentButton()
                }
                // Default label, overwritten by the text passed to showPaidContainer.
                text = getString(R.string.blocker_day_book_button_text)
            }

            // Adds the system-window bottom inset to the padding value supplied by the helper,
            // keeping the last items clear of the navigation bar.
            recyclerView.doOnApplyWindowInsets { view, insets, padding ->
                view.updatePadding(bottom = padding.bottom + insets.systemWindowInsetBottom)
            }
        }

        // Same approach for the top inset, so the toolbar sits below the status bar.
        viewBinding?.daybookToolbar?.doOnApplyWindowInsets { view, insets, padding ->
            view.updatePadding(top = padding.top + insets.systemWindowInsetTop)
        }

        viewBinding?.daybookToolbar?.let {
            initToolbar(it)
        }

        viewBinding?.avatarImageView?.setOnClickListener {
            // Only a host activity implementing ContextPersonInteraction can open the person
            // picker; otherwise the tap does nothing.
            if (activity is ContextPersonInteraction) {
                (activity as ContextPersonInteraction).showSelectPersonDialog()
            }
        }
        viewBinding?.titleTextView?.text = getString(R.string.main_menu_daybook)
    }

    /**        Выбор человека           **/
    override fun showPerson(contextPerson: ContextPerson) {
        displayPersonAvatar(contextPerson)
    }

    /**
     * Loads the avatar URL circle-cropped; if that load fails, Glide falls back to a
     * circle-cropped letter avatar built from the person's initials.
     */
    private fun displayPersonAvatar(person: ContextPerson) {
        // Stops early if the view is already destroyed or the fragment is detached.
        val binding = viewBinding ?: return
        val context = context ?: return
        // The dimension is converted to int and passed through toPx before it is used as the
        // target size.
        val iconSize = resources.getDimension(R.dimen.person_icon_size).toInt()

        Glide.with(context)
            .load(person.avatarUrl)
            .error(
                Glide.with(context)
                    .load(
                        LetterAvatar.createAvatar(
                            context = context,
                            letters = person.initials
                        )
                    )
                    .apply(RequestOptions().circleCrop())
            )
            .override(iconSize.toPx(), iconSize.toPx())
            .apply(RequestOptions().circleCrop())
            .into(binding.avatarImageView)

    }

    /**     Дейбук инициализация          **/
    private fun initToolbar(toolbar: Toolbar) {
        toolbar.apply {
            inflateMenu(R.menu.daybook_by_week_menu)
            setOnMenuItemClickListener { item: MenuItem? ->
                when (item?.itemId) {
                    R.id.todayAction -> {
                        // Uses the default date, the current moment, and scrolls smoothly.
                        findAndFocusDayItem(animateScroll = true)
                        presenter.logTodayClick()
                    }
                }
                // Returning false leaves the menu click marked as not consumed.
                false
            }

            // Задаем id для кнопки возврата и Toolbar.title, если они не заданы
            children.forEach {
                if (it.id == -1) {
                    when (it) {
                        is ImageButton -> it.id = R.id.toolbarBackButton
                        is TextView -> it.id = R.id.toolbarTitle
                        else -> {

                        }
                    }

                }
            }
        }
    }

    private fun openPaymentScreen() {
        val action = MainNavigationGraphDirections.actionGlobalPaymentScreen(
            name
        )
        // The lesson list's screen name is the only payment argument.
        findNavController().navigate(action)
    }

    override fun showDayBookItems(items: List<FeedItem>, paid: Boolean, focusTodayItem: Boolean, focusDate: OffsetDateTime?) {
        // Compared before the new list is applied, because the flag is updated only inside the
        // submit callback.
        val paidStateChanged = (dataAdapter.paid != paid)
        val isFirstVisibleDay = (viewBinding?.recyclerView?.adapter == null)

        // The combined adapter is attached only on the first delivery, so the RecyclerView stays
        // without an adapter until data arrives.
        if (isFirstVisibleDay)
            viewBinding?.recyclerView?.adapter = commonAdapter

        // The callback runs once the diffed list is committed, so the focus search below sees the
        // new items and valid indices.
        dataAdapter.submitList(items) {
            //  Если изменился статус пользователя: Paid/Unpaid
            if (paidStateChanged) {
                // The paid flag is not part of the item diff, so a change forces a full rebind of
                // all child adapters; an unchanged flag skips it.
                dataAdapter.paid = paid
                commonAdapter.notifyDataSetChanged()
            }

            if (focusTodayItem) {
                // Scrolls without animation to the requested date, or to the current moment if
                // focusDate is null.
                findAndFocusDayItem(animateScroll = false, date = focusDate)
            }
        }
    }

    override fun displayProgress(visibility: Boolean) {
        viewBinding?.swipeRefresh?.isRefreshing = visibility
    }

    override fun displayFutureLoadingProgress(visibility: Boolean) {
        // An empty list removes the spinner, so the footer takes no space when idle.
        footerAdapter.submitList(if (visibility) listOf(DayBookLoadProgressItem()) else emptyList())
    }

    override fun displayPastLoadingProgress(visibility: Boolean) {
        // The update is deferred by 10 ms; if the RecyclerView is gone, nothing is posted and the
        // header keeps its state.
        viewBinding?.recyclerView?.postDelayed({
            headerAdapter.submitList(if (visibility) listOf(DayBookLoadProgressItem()) else emptyList())
        }, 10)

    }

    override fun displayPastItemsLoadingControl(visibility: Boolean) {
        loadPastAdapter.submitList(if (visibility) listOf(DayBookLoadMoreWeekItem()) else emptyList())
    }

    /**
     * Прокручиваем список к указанной дате:
     *  - к дню (DayBookDayItem), соответствующему дате, иначе к последнему дню не позже текущего момента,
     *    иначе к последней неделе, начавшейся не позже текущего момента
     *  - если в этот день есть уроки, прокручиваем к середине между первым и последним из них
     *
     * @param animateScroll прокручивать плавно или сразу
     * */
    private fun findAndFocusDayItem(animateScroll: Boolean = false, date: OffsetDateTime? = OffsetDateTime.now()) {
        val currentList = dataAdapter.currentList

        // Despite its name, this is the day row (DayBookDayItem) whose date DateFormat.isSameDay
        // matches the focus date.
        val firstLessonOfFocusDate = currentList
            .filterIsInstance<DayBookDayItem>()
            .firstOrNull {

                DateFormat.isSameDay(date, it.date)
            }

        // The focus moment in the device time zone; only its day of year is used below.
        val timeLocal = date?.atZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime()

        // A lesson with no start time maps to -1, which never equals a day of year (1 to 366), so
        // it is never chosen; a null focus date matches nothing.
        val todaysItem = currentList
            .filterIsInstance<DayBookLessonItem>()
            .firstOrNull {
                (it.lesson.startDateTime?.dayOfYear ?: -1) == timeLocal?.dayOfYear
            }

        val lastLessonOfFocusDate = currentList
            .filterIsInstance<DayBookLessonItem>()
            .lastOrNull {
                (it.lesson.startDateTime?.dayOfYear ?: -1) == timeLocal?.dayOfYear
            }

        val firstLessonOfFocusDateIndex = todaysItem?.let {
            currentList.indexOf(todaysItem)
        }
        val lastLessonOfFocusDateIndex = lastLessonOfFocusDate?.let {
            currentList.indexOf(lastLessonOfFocusDate)
        }
        // Middle between the first and last lesson of the day, with integer division: lessons at
        // 12 and 17 give 14.
        val todaysMiddleIndex: Int? = if (firstLessonOfFocusDateIndex != null && lastLessonOfFocusDateIndex != null)
            (firstLessonOfFocusDateIndex + lastLessonOfFocusDateIndex) / 2
        else
            null

        // The first fallback is the last dated day row at or before the current moment, not the
        // focus date.
        val latestExistingDayBefore = currentList
            .filterIsInstance<DayBookDayItem>()
            .filter { it.date != null }
            .lastOrNull {
                it.date!! <= OffsetDateTime.now()
            }

        // The last fallback is the last week header whose first day is at or before now.
        val latestWeekDayFocusItem = currentList
            .filterIsInstance<DayBookWeekHeaderItem>()
            .filter { it.week.firstWeekDayDate != null }
            .lastOrNull {
                it.week.firstWeekDayDate!! <= OffsetDateTime.now()
            }

        // Priority: the matching day row, else the latest past day, else the latest started week;
        // null when the list has none of these, and then no scroll happens.
        val requestScrollIndex =
            (firstLessonOfFocusDate
                ?: latestExistingDayBefore
                ?: latestWeekDayFocusItem)?.let { currentList.indexOf(it) }

        viewBinding?.apply {
            if (requestScrollIndex != null) {
                // The lesson midpoint, when found, takes precedence over the chosen row, and the
                // result is shifted by the rows above dataAdapter: midpoint 14 with one load-more
                // row and no header gives position 15.
                val indexForScroll = (todaysMiddleIndex ?: requestScrollIndex) +
                    loadPastAdapter.itemCount + headerAdapter.itemCount
                if (animateScroll) {
                    recyclerView.smoothScrollToPosition(indexForScroll)
                } else if (!animateScroll) {
                    recyclerView.scrollToPosition(indexForScroll)

                }
            }
        }
    }

    override fun showError(throwable: Throwable) {
        // The service-unavailable case is recognised by the exception type's name and handed to
        // the host, which must be MainActivity or the cast throws.
        if ((throwable as? CustomNetworkException)?.type?.name == "ServiceUnavailable") {
            (activity as MainActivity).showServiceUnavailableScreen()
        } else {
            throwable.printStackTrace()
            viewBinding?.apply {
                // Other errors show a long Snackbar with the exception message, or a generic text
                // when the message is null.
                Snackbar.make(
                    weeklyDayBookFragmentRoot,
                    throwable.message ?: getString(R.string.unknown_error),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Marks and homework map to their buttons; any other state checks "all lessons".
     */
    override fun showFilterState(filterState: FilterState) {
        val newCheckedId = when (filterState) {
            is FilterState.LessonsWithMarks -> R.id.filterMarks
            is FilterState.LessonsWithHomework -> R.id.filterHomework
            else -> R.id.filterAllLessons
        }
        // RadioGroup calls its listener only when the checked id changes, so re-checking the same
        // filter does not reach the presenter again.
        viewBinding?.filterRadioGroup?.check(newCheckedId)
    }

    override fun feedItemClick(feedItem: FeedItem?, view: View?, pos: Int?) {
        // The presenter sees every click first; the fragment itself acts only on ask-teacher
        // items.
        presenter.feedItemClick(feedItem)
        when (feedItem) {
            is DayBookLessonItem -> {
                //  нажатие на урок здесь не обрабатывается
            }
            is DaybookAskTeacherItem ->
                openChatScreen(feedItem.askTeacher.chatInfo?.jid)
        }
    }

    private fun openChatScreen(jid: String?) {
        // With a chat id the specific chat opens; a null or empty id opens the chats list instead.
        if (!jid.isNullOrEmpty()) {
            (activity as MainActivity).openChatScreen(jid)
        } else {
            (activity as MainActivity).openChatsScreen()
        }
    }

    override fun showNeedAttachmentDialog(
        personId: Long,
        groupId: Long,
        lessonId: Long,
        subjectName: String?
    ) {
        // Without a context no dialog is shown; the positive button leads to the lesson, and the
        // negative one only closes the dialog.
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(R.string.attention)
                .setMessage(it.getString(R.string.homework_complete_action_need_least_one_file))
                .setPositiveButton(R.string.go_to_lesson) { _, _ ->
                    openLessonScreen(personId, groupId, lessonId, subjectName)
                }
                .setNegativeButton(R.string.ok) { _, _ -> }
                .show()
        }
    }

    override fun openLessonScreen(personId: Long, groupId: Long, lessonId: Long, subjectName: String?) {
        val action = MainNavigationGraphDirections.actionGlobalLessonDetails(
            personId,
            groupId,
            lessonId,
            subjectName.orEmpty()
        )
        findNavController().navigate(action)

    }

    private fun logLessonCompletion(lesson: DaybookLesson, complete: Boolean) {
    }

    override fun lessonCompleteClick(lesson: DaybookLesson, complete: Boolean) {
        // The presenter handles the toggle before the click is logged.
        presenter.onLessonCompleteClick(lesson, complete)
        presenter.logLessonCompleteClick()
        logLessonCompletion(lesson, complete)
    }

    override fun loadMore() {
        // Called through DayBookAdapter.LoadMoreCallback; only future weeks load here, and past
        // weeks use the separate load-more row.
        presenter.loadMoreFutureWeeks()
    }

    override fun logLoadMore(direction: DayBookRequestData.Direction) {
    }

    override fun askForReview() {
        // Review info arrives asynchronously; the flow launches only if the request succeeds and
        // the fragment still has an activity, and a failed request is dropped silently.
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                activity?.let {
                    reviewManager.launchReviewFlow(it, reviewInfo)
                }
            }
        }
    }

    /**     Остальные нажатия            **/
    override fun logSelectSection(filterState: FilterState?) {
        // All log methods follow this pattern: nothing is logged while the fragment has no
        // context, and the filter state is sent as its metric string.
        context?.let {
            Log.logViewActionNew(it, this, METRICS_EXTRA_EDU_SELECT_SECTION, mapMetricFilterState(filterState))
        }
    }

    override fun logPaymentButton(filterState: FilterState?) {
        context?.let {
            Log.logViewActionNew(it, this, METRICS_EXTRA_IMPORTANT_BUTTON, mapMetricFilterState(filterState))
        }
    }

    override fun logTodayClick(filterState: FilterState?) {
        context?.let {
            Log.logViewActionNew(it, this, METRICS_EXTRA_EDU_TODAY, mapMetricFilterState(filterState))
        }
    }

    override fun logLessonClick(filterState: FilterState?) {
        context?.let {
            Log.logViewActionNew(it, this, METRICS_EXTRA_EDU_LESSON, mapMetricFilterState(filterState))
        }
    }

    override fun logLoadPrevious(filterState: FilterState?) {
        context?.let {
            Log.logViewActionNew(it, this, METRICS_EXTRA_EDU_PREVIOUS_WEEK, mapMetricFilterState(filterState))
        }
    }

    override fun logLessonCompleteClick(filterState: FilterState?) {
        context?.let {
            Log.logViewActionNew(it, this, METRICS_EXTRA_EDU_HOMEWORK_CHECKBOX, mapMetricFilterState(filterState))
        }
    }

    /**
     * Turns the filter state into the analytics value; null and unknown states report "all".
     */
    private fun mapMetricFilterState(filterState: FilterState?) = when (filterState) {
        is FilterState.LessonsWithMarks -> ru.jaltatec.app.ui.main.sections.daybook.view.WeeklyDayBookFragment.Companion.EXTRA_ACTION_FILTER_MARKS
        is FilterState.LessonsWithHomework -> ru.jaltatec.app.ui.main.sections.daybook.view.WeeklyDayBookFragment.Companion.EXTRA_ACTION_FILTER_HOMEWORKS
        else -> ru.jaltatec.app.ui.main.sections.daybook.view.WeeklyDayBookFragment.Companion.EXTRA_ACTION_FILTER_ALL
    }

    inner class CustomScrollListener : RecyclerView.OnScrollListener() {
        private var dx: Int = 0
        private var dy: Int = 0
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            this.dx = dx
            this.dy = dy
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that delayed posts and presenter callbacks arriving later find
        // no binding.
        viewBinding = null
        super.onDestroyView()
    }
}
