/*
 * Drives the weekly daybook screen from four BehaviorSubjects: person, week range, refresh trigger
 * and filter. In init, person, refresh and filter get their first values, and a pipeline starts
 * that turns each person/week/refresh combination into one network load. No load happens until a
 * week range arrives through onDateChanged. Loaded data is read back from the repository's
 * response subject, combined with the filter state and flattened into FeedItem rows for the view.
 * Lesson completion toggles go to the server, and a confirmed result updates the repository's
 * cached lesson.
 */
package ru.jaltatec.app.ui.main.sections.daybook.presenters

import android.util.Range

import androidx.lifecycle.Lifecycle

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.Calendar
import java.util.concurrent.TimeUnit

import ru.jaltatec.app.R
import ru.jaltatec.app.core.getWeekTimeRange
import ru.jaltatec.app.core.toSec
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.networking.models.DayBookDay
import ru.jaltatec.app.core.networking.responses.DayBookResponse
import ru.jaltatec.app.core.networking.models.Lesson
import ru.jaltatec.app.core.networking.responses.LessonCompleteResponse
import ru.jaltatec.app.core.payments.BillingUtils
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.sections.daybook.data.DayBookRequestData
import ru.jaltatec.app.ui.main.sections.daybook.repositories.DayBookRepository
import ru.jaltatec.app.ui.main.sections.feed.data.EmptyListItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.data.DayBookDayItem
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.data.DayBookDaySimpleItem
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.data.DayBookEmptyLessonItem
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.data.DayBookLessonItem
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.view.WeeklyDayBookFragment
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.view.WeeklyDayBookView

class WeeklyDayBookPresenter(
        val repository: DayBookRepository,
        val settingsRepository: SettingsRepository,
        val retryManager: RetryManager
       ) : BasePresenter<WeeklyDayBookView>() {

    /**
     * Starts empty, so observeRequestDataChanges emits nothing until onDateChanged pushes the
     * first week.
     */
    private val weekRangeSubject = BehaviorSubject.create<Range<Long>>()
    /**
     * Stays empty when settingsRepository has no last selected person, and then no daybook request
     * is ever built.
     */
    private val personSubject = BehaviorSubject.create<ContextPerson>()
    /**
     * The Boolean itself is never read; each onNext only makes combineLatest emit again, which
     * reloads the same person and week.
     */
    private val refreshSubject = BehaviorSubject.create<Boolean>()
    private var filterStateSubject: BehaviorSubject<FilterState> = BehaviorSubject.create()
    /**
     * The single in-flight daybook load, kept apart from compositeDisposable so that loadDayBook
     * can cancel it alone.
     */
    private var dayBookDisposable: Disposable? = null

    /**
     * The request pipeline is subscribed here rather than on attach, so loads can run while no
     * view is attached; every view call is null-safe for that reason.
     */
    init {
        initValues()
        observeRequestDataChanges()
    }

    private fun initValues() {
        // A null last person leaves personSubject without a value instead of pushing null.
        settingsRepository.lastSelectedPerson()?.apply { personSubject.onNext(this) }
        refreshSubject.onNext(true)
        filterStateSubject.onNext(FilterState.AllLessons)
    }

    /**
     * Each attach subscribes these three streams; the external date stream is subscribed after the
     * other two, so their subscriptions already exist when it delivers a date.
     */
    override fun onAttachView(view: WeeklyDayBookView, viewLifecycle: Lifecycle) {
        super.onAttachView(view, viewLifecycle)
        observeWeekRangeChanges()
        observeDayBook()
        observeExternalDateChanges()
    }

    fun onPersonChanged() {
        // Replaces the cached response with a default one, so the previous person's lessons stop
        // showing before the new load finishes; with no days it renders as the empty-list item
        // unless it reports an error.
        repository.getDayBookResponseSubject().onNext(DayBookResponse())
        // A new person value re-fires combineLatest, which after the debounce loads the current
        // week for that person.
        settingsRepository.lastSelectedPerson()?.apply { personSubject.onNext(this) }
    }

    /**
     * Only Lesson items open a screen; any other feed item, or null, is ignored.
     */
    fun feedItemClick(feedItem: FeedItem?) {
        if (feedItem is Lesson) {
            openLessonScreen(feedItem)
        }
    }

    /**
     * The server is called only when person, group and lesson ids all exist and the lesson has
     * homework whose state may change; otherwise the view shows the attachment dialog.
     */
    fun onLessonCompleteClick(lesson: Lesson, isCompleted: Boolean) {
        val personId = personSubject.value?.personId
        val groupId = personSubject.value?.group?.id
        val lessonId = lesson.id
        val attachment = lesson.homework
        if (personId != null && groupId != null && lessonId != null) {
            if (attachment != null && attachment.canChangeCompleteState()) {
                completeLesson(personId, lessonId, isCompleted)
            } else {
                view?.showNeedAttachmentDialog(personId, groupId, lessonId)
            }
        } else {
            view?.showError(Throwable("No such data to launch screen"))
        }
    }

    /**
     * The token is read inside fromCallable, so it is fetched on the io thread at subscribe time
     * and read again on every retry.
     */
    private fun completeLesson(personId: Long, lessonId: Long, isCompleted: Boolean) {
        compositeDisposable.add(
                Single.fromCallable { settingsRepository.accessToken }
                        .flatMap {
                            repository.setLessonComplete(
                                    accessToken = it,
                                    personId = personId,
                                    lessonId = lessonId,
                                    isCompleted = isCompleted
                            )
                        }
                        .retryWhen { it.flatMap { retryManager.observeRetry(it) } }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            handleLessonCompleteResponse(it)
                        }, { view?.showError(it) }))
    }

    /**
     * A response missing lessonId or completed is dropped without any message to the view.
     */
    private fun handleLessonCompleteResponse(lessonCompleteResponse: LessonCompleteResponse) {
        if (lessonCompleteResponse.lessonId != null && lessonCompleteResponse.completed != null) {
            repository.updateCompletedLesson(lessonId = lessonCompleteResponse.lessonId,
                    completed = lessonCompleteResponse.completed)
        }
    }

    /**
     * Builds at most one request per emission: the combiner returns a list of one request or an
     * empty list, so missing ids can be reported as an error.
     */
    private fun observeRequestDataChanges() {
        compositeDisposable.add(
                Observable
                .combineLatest(
                        listOf(
                                personSubject,
                                weekRangeSubject,
                                refreshSubject)
                ) {
                    // Indexes follow the order of the listOf above: person, then week, then
                    // refresh.
                    val person = it[0] as ContextPerson
                    val weekRange = it[1] as Range<Long>
                    val personId = person.personId
                    val schoolId = person.school?.id
                    val groupId = person.group?.id
                    // Range bounds are converted with toSec, because the request carries fromDate
                    // and toDate in that unit.
                    val fromDate = weekRange.lower.toSec()
                    val toDate = weekRange.upper.toSec()
                    // All three ids are required; if any is null the combiner yields no request and
                    // an error goes to view?.showError instead of sending a request.
                    if (personId != null && schoolId != null && groupId != null) {
                        listOf(DayBookRequestData(
                                personId = personId,
                                schoolId = schoolId,
                                groupId = groupId,
                                fromDate = fromDate,
                                toDate = toDate
                        ))
                    } else {
                        emptyList<DayBookRequestData>()
                    }
                }
                .debounce(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({ requests ->
                    if (requests.isEmpty()) {
                        view?.showError(Exception("no actual data for daybook request"))
                    } else {
                        loadDayBook(requests.first())
                    }
                }, { view?.showError(it) }))
    }

    /**
     * Because the subject replays its last week, a view that attaches again shows the current
     * range at once.
     */
    private fun observeWeekRangeChanges() {
        compositeDisposable.add(
                weekRangeSubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ view?.showWeekRange(it) }, { view?.showError(it) }))
    }

    /**
     * External dates go through onDateChanged, so a date inside the week already shown causes no
     * reload.
     */
    private fun observeExternalDateChanges() {
        compositeDisposable.add(
                DnevnikApp.dayBookDateSubject
                        .subscribe({ onDateChanged(it) }, { view?.showError(it) }))
    }

    /**
     * The success value is discarded; the screen gets its content only through the repository's
     * response subject, which observeDayBook reads.
     */
    private fun loadDayBook(dayBookRequestData: DayBookRequestData) {
        // Cancel a still running request before starting a new one
        if (dayBookDisposable?.isDisposed == false) {
            // doFinally also runs on dispose, so cancelling hides the progress before the new
            // load's doOnSubscribe shows it again.
            dayBookDisposable?.dispose()
        }
        dayBookDisposable = repository
                .getDayBook(settingsRepository.accessToken, dayBookRequestData)
                .retryWhen { it.flatMap { retryManager.observeRetry(it) } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.displayProgress(true) }
                .doFinally { view?.displayProgress(false) }
                .subscribe({  }, { view?.showError(it) })
        // Also tracked by compositeDisposable, so disposing that set cancels a load still running.
        compositeDisposable.add(dayBookDisposable as Disposable)
    }

    /**
     * A filter change alone re-renders from the cached response without a network call.
     */
    private fun observeDayBook() {
        compositeDisposable.add(
                Observable
                        .combineLatest(
                                listOf(
                                        filterStateSubject,
                                        repository.getDayBookResponseSubject()
                                )) {
                            // Indexes follow the listOf order: filter state first, then the
                            // response.
                            DayBookFilterWrapper(
                                    dayBookResponse = it[1] as DayBookResponse,
                                    filterState = it[0] as FilterState)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    handleDayBookResponse(it)
                                },
                                {
                                    view?.showError(it)
                                }
                        )
        )
    }

    private fun handleDayBookResponse(dayBookFilterWrapper: DayBookFilterWrapper) {
        val dayBookResponse = dayBookFilterWrapper.dayBookResponse
        val filterState = dayBookFilterWrapper.filterState
        // The filter state is shown before the error check, so the filter control stays in sync
        // even when an error is displayed.
        view?.showFilterState(filterState)
        if (dayBookResponse.hasError()) {
            view?.showError(Throwable(dayBookResponse.description))
        } else {
            // Days are filtered first, then each remaining day's lessons are filtered again while
            // the rows are flattened.
            val items = dayBookResponse
                    .days
                    .orEmpty()
                    .let { filterDays(it, filterState) }
                    .let { flattenDays(it, filterState) }
                    .toMutableList()
                    .apply {
                        // A week with no rows under the current filter gets one placeholder item,
                        // with its message picked by the filter.
                        if (isEmpty()) {
                            add(
                                    EmptyListItem(
                                            messageStringRes = when (filterState) {
                                                is FilterState.LessonsWithHomework -> R.string.no_home_works_on_this_week
                                                is FilterState.LessonsWithMarks -> R.string.no_marks_on_this_week
                                                else -> R.string.no_data_yet
                                            }
                                    )
                            )
                        }
                    }
            // The paid state is read again on every render, from the view's billing client, which
            // may be null.
            view?.showDayBookItems(items, getPaymentState())
        }
    }

    private fun getPaymentState(): Boolean {
        return BillingUtils.isPaid(view?.getBillingClient(), settingsRepository)
    }

    /**
     * Keeps whole days: under Marks or Homework only days that report such lessons remain; any
     * other state passes the list unchanged.
     */
    private fun filterDays(days: List<DayBookDay>, filterState: FilterState): List<DayBookDay> {
        return when (filterState) {
            is FilterState.LessonsWithMarks -> {
                days.filter { it.hasMarks() }
            }

            is FilterState.LessonsWithHomework -> {
                days.filter { it.hasHomeWorks() }
            }

            else -> {
                days
            }
        }
    }

    /**
     * Same rules at lesson level; a null list stays null, and flattenLessons turns null into no
     * rows.
     */
    private fun filterLessons(lessons: List<Lesson>?, filterState: FilterState): List<Lesson>? {
        return when (filterState) {
            is FilterState.LessonsWithMarks -> {
                lessons?.filter { it.hasMarks }
            }
            is FilterState.LessonsWithHomework -> {
                lessons?.filter { it.homeWorkExists() }
            }

            else -> {
                lessons
            }
        }
    }

    /**
     * Each day yields one header row followed by its lesson rows, in the order the days arrive.
     */
    private fun flattenDays(days: List<DayBookDay>, filterState: FilterState): Collection<FeedItem> {
        return arrayListOf<FeedItem>().apply {
            days.forEach { day ->
                add(
                        if (filterState is FilterState.LessonsWithMarks) {
                            DayBookDaySimpleItem(day.date)
                        } else {
                            // lessonsToday counts the day's unfiltered lessons: a day with 6
                            // lessons and 2 with homework shows 6 here but only 2 lesson rows
                            // under the homework filter.
                            DayBookDayItem(
                                    date = day.date,
                                    dayHomeWorksProgress = day.dayHomeworksProgress?.copy(),
                                    lessonsToday = day.lessons?.size)
                        })
                // The let only passes day.lessons along; filtering happens before the lessons are
                // converted to rows.
                addAll(day.lessons.let { filterLessons(it, filterState) }.flattenLessons(filterState))
            }


        }
    }

    private fun List<Lesson>?.flattenLessons(filterState: FilterState): Collection<FeedItem> {
        // The filter picks the row layout: the marks filter drops homework from the row, the
        // homework filter drops marks.
        val viewType = when {
            filterState is FilterState.LessonsWithMarks -> FeedItem.ViewType.WEEKLY_DAY_BOOK_LESSON_NO_HOME_WORKS
            filterState is FilterState.LessonsWithHomework -> FeedItem.ViewType.WEEKLY_DAY_BOOK_LESSON_NO_MARKS
            else -> FeedItem.ViewType.WEEKLY_DAY_BOOK_LESSON
        }
        return arrayListOf<FeedItem>().apply {
            this@flattenLessons?.forEach { lesson ->
                add(if (lesson.isEmpty) {
                    // An empty slot keeps only its number and hours, so gaps in the timetable
                    // still appear as rows.
                    DayBookEmptyLessonItem(
                            number = lesson.number,
                            hours = lesson.hours)
                } else {
                    // The row gets a copy of the lesson holding at most its first three work
                    // marks; the lesson in the cached response is not modified.
                    DayBookLessonItem(lesson = lesson.copy(workMarks = lesson.workMarks?.take(3)), viewType = viewType)
                })
            }
        }
    }

    private fun openLessonScreen(lesson: Lesson) {
        val personId = personSubject.value?.personId
        val groupId = personSubject.value?.group?.id
        val lessonId = lesson.id
        if (personId != null && groupId != null && lessonId != null) {
            view?.openLessonScreen(personId, groupId, lessonId)
        } else {
            view?.showError(Throwable("No such data to launch screen"))
        }
    }

    fun onByDayClick() {
        view?.openDayBookByDay()
    }

    fun refreshData() {
        refreshSubject.onNext(true)
    }

    fun onDateChanged(timeMillis: Long?) {
        // A null time means the week containing the current moment.
        val ms = timeMillis ?: System.currentTimeMillis()
        // Monday-to-Sunday weeks, like WeekRangeView and the server, whatever the device locale.
        val calendar = Calendar.getInstance().apply { firstDayOfWeek = Calendar.MONDAY }
        val weekTimeRange = calendar.getWeekTimeRange(ms)
        val weekRange = Range(weekTimeRange.lower, weekTimeRange.upper)
        // Only a different week is pushed: picking Wednesday and then Friday of the same week
        // sends one value and triggers one load.
        if (weekRangeSubject.value != weekRange) {
            weekRangeSubject.onNext(weekRange)
        }
    }

    fun onFilterStateChanged(checkedId: Int) {
        // Any id other than the two filter buttons falls back to all lessons.
        val filterState = when (checkedId) {
            R.id.filterMarks -> FilterState.LessonsWithMarks
            R.id.filterHomework -> FilterState.LessonsWithHomework
            else -> FilterState.AllLessons
        }

        val event = when (filterState) {
            is FilterState.LessonsWithMarks -> "week_marks"
            is FilterState.LessonsWithHomework -> "week_homeworks"
            else -> "week_list"
        }

        // The analytics event is logged only on a real change, and only when the view is a
        // WeeklyDayBookFragment.
        if (filterStateSubject.value != filterState) {
            filterStateSubject.onNext(filterState)
            (view as? WeeklyDayBookFragment)?.let { Log.logWeekViewScreen(it, it, event) }
        }
    }
}
