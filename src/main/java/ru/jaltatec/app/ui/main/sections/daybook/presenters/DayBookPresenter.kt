/*
 * Drives a day-book screen: it loads a person's lessons for a chosen day or week through the
 * repository, finds the chosen day in the response, and pushes the schedule, homework progress and
 * a motivation phrase to the view. Date changes arrive through the WeeklyView listener callbacks,
 * which set selectedTimestamp before loading, because the response handler matches days against
 * it. Toggling a lesson's completion calls the server, then patches the cached selectedDay in
 * place instead of reloading. Requests run on the io scheduler, results arrive on the main thread,
 * and every subscription is added to compositeDisposable.
 */
package ru.jaltatec.app.ui.main.sections.daybook.presenters

import android.content.Context
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.models.DayBookDay
import ru.jaltatec.app.core.networking.responses.DayBookResponse
import ru.jaltatec.app.core.networking.models.DayHomeWorksProgress
import ru.jaltatec.app.core.networking.models.Lesson
import ru.jaltatec.app.core.networking.responses.LessonCompleteResponse
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.views.WeeklyView
import ru.jaltatec.app.core.toMillis
import ru.jaltatec.app.core.toSec
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.sections.daybook.data.DayBookDescriptionItem
import ru.jaltatec.app.ui.main.sections.daybook.data.DayBookRequestData
import ru.jaltatec.app.ui.main.sections.daybook.repositories.DayBookRepository
import ru.jaltatec.app.ui.main.sections.daybook.views.DayBookView
import ru.jaltatec.app.ui.main.sections.daybook.views.LessonDetailsActivity
import ru.jaltatec.app.ui.main.sections.daybook.views.adapters.DayBookScheduleItemHolder
import ru.jaltatec.app.ui.main.sections.feed.views.FeedFragment
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

class DayBookPresenter(
        private val repository: DayBookRepository,
        val retryManager: RetryManager,
        val settingsRepository: SettingsRepository
) : BasePresenter<DayBookView>(), WeeklyView.OnDateChangeListener {

    /**
     * Day from the last response that matched selectedTimestamp. handleLessonComplete edits its
     * homework counters in place. An empty response leaves it unchanged.
     */
    var selectedDay: DayBookDay? = null
    /**
     * Epoch milliseconds of the selected day. It stays 0 until a date callback sets it, so an
     * earlier loadDayBook() asks for the day starting at the epoch.
     */
    var selectedTimestamp: Long = 0

    init {
        // Subscribes while the presenter is being constructed, before any view is attached. Events
        // that arrive with no view attached are dropped by the view?. calls.
        observeExternalDateChanges()
    }

    /**
     * Requests the 24-hour window that starts at selectedTimestamp, without refreshing the weekly
     * strip.
     */
    fun loadDayBook() {
        val dateFrom = selectedTimestamp
        val dateTo = dateFrom + TimeUnit.DAYS.toMillis(1)

        loadDayBook(dateFrom, dateTo)
    }

    fun onFeedItemClick(feedItem: FeedItem?) {
        if (feedItem is Lesson) {
            openLessonDetails(feedItem)
        } else if (feedItem is DayBookDescriptionItem) {
            view?.openPaymentScreen(2)
        }
    }

    /**
     * Tapping complete either toggles the homework state or shows a dialog. The dialog receives a
     * callback that can open the lesson details.
     */
    fun onLessonCompleteClick(lesson: Lesson, holder: DayBookScheduleItemHolder) {
        val person = settingsRepository.lastSelectedPerson()

        val personId = person?.personId
        val groupId = person?.group?.id

        val homeWork = lesson.homework

        // Captures the ids now and opens the details screen only when the person, group and lesson
        // ids are all non-null. The dialog supplies the Context.
        val onSuccess: (Context) -> Unit = {
            val _personId = personId
            val _groupId = groupId
            val _lessonId = lesson.id
            if (_personId != null && _groupId != null && _lessonId != null) {
                LessonDetailsActivity.open(it, _personId, _groupId, _lessonId)
            }
        }

        // A null homework or a false canChangeCompleteState() both lead to the dialog branch.
        if (homeWork?.canChangeCompleteState() == true) {
            completeLesson(personId, lesson, holder)
        } else {
            view?.showNeedAttachmentDialog(onSuccess)
        }
    }

    /**
     * Stores the day before loading, since handleDayBookResponse picks the day that matches
     * selectedTimestamp.
     */
    override fun onDateChanged(millis: Long) {
        selectedTimestamp = millis

        val dateFrom = millis
        val dateTo = dateFrom + TimeUnit.DAYS.toMillis(1)

        loadDayBook(dateFrom, dateTo)
    }

    override fun onWeekChanged(start: Long, end: Long, current: Long) {
        selectedTimestamp = current
        // Loads the whole week range. The current day becomes the selection, and updateWeekData
        // passes the response to the weekly view as well.
        loadDayBook(start, end, updateWeekData = true)
    }

    private fun completeLesson(personId: Long?, lesson: Lesson, holder: DayBookScheduleItemHolder) {
        // Sends the inverse of the current isCompleted. When the homework or its flag is null, the
        // default true makes this send false. A missing person id or lesson id is sent as 0.
        // Errors are retried through retryManager, and progress is shown on the tapped row only.
        val completeSubscription = Single.fromCallable { settingsRepository.accessToken }
                .flatMap { repository.setLessonComplete(it, personId ?: 0, lesson.id ?: 0, !(lesson.homework?.isCompleted ?: true)) }
                .retryWhen { it.flatMap(retryManager::observeRetry) }
                .subscribeOn(Schedulers.io())
                .delay(300, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { holder.displayProgress(true) }
                .doFinally { holder.displayProgress(false) }
                .subscribe(
                        { handleLessonComplete(lesson, it) },
                        { view?.showError(it) }
                )

        compositeDisposable.add(completeSubscription)
    }

    private fun handleLessonComplete(lesson: Lesson, response: LessonCompleteResponse) {

        // update local lesson state
        lesson.homework?.isCompleted = response.completed

        view?.dataChanged()

        // Adjusts the local counter by one instead of refetching: a count of 2 becomes 3 when
        // completed is true. A false or null completed takes the minus branch. Nothing changes
        // when there is no progress object.
        selectedDay?.dayHomeworksProgress?.completedLessonsWithHomeworksCount =
                if (response.completed == true) {
                    selectedDay?.dayHomeworksProgress?.completedLessonsWithHomeworksCount?.plus(1)
                } else {
                    selectedDay?.dayHomeworksProgress?.completedLessonsWithHomeworksCount?.minus(1)
                }

        view?.showDayHomeWorkProgress(selectedDay?.dayHomeworksProgress)
        val motivator = makeMotivator(selectedDay?.dayHomeworksProgress)
        view?.showMotivator(motivator ?: "")

        // Skipped when completed is null. Otherwise the feed is notified, and a review may be
        // requested only on completion.
        response.completed?.let { isCompleted ->
            view?.context?.let { FeedFragment.broadcastHomeworkStatusChanged(it, isCompleted) }

            if (isCompleted) {
                rateApp()
            }
        }
    }

    /**
     * Without a selected person, the person, group and school ids fall back to 0. Millisecond
     * bounds are converted to seconds with toSec for the request.
     */
    private fun loadDayBook(dateFrom: Long, dateTo: Long, updateWeekData: Boolean = false) {
        val stuff = settingsRepository.lastSelectedPerson()
        val personId = stuff?.personId ?: 0
        val groupId = stuff?.group?.id ?: 0
        val schoolId = stuff?.school?.id ?: 0

        val requestData = DayBookRequestData(
                personId,
                schoolId,
                groupId,

                toSec(dateFrom),
                toSec(dateTo)
        )

        val subscription = Single.fromCallable { settingsRepository.accessToken }
                .flatMap { repository.getDayBook(it, requestData) }
                .retryWhen { it.flatMap(retryManager::observeRetry) }
                .subscribeOn(Schedulers.io())
                .delay(400, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.displayProgress(true) }
                .doFinally { view?.displayProgress(false) }
                .subscribe(
                        { handleDayBookResponse(it, updateWeekData) },
                        { view?.showError(it) }
                )

        compositeDisposable.add(subscription)
    }

    private fun handleDayBookResponse(response: DayBookResponse, updateWeekData: Boolean = false) {
        // An empty or null day list clears the schedule and hides progress. It returns before the
        // weekly view is updated, even when updateWeekData is set.
        if (response.days.isNullOrEmpty()) {
            view?.hideHomeWorkProgress()
            view?.displayDaySchedule(null)
            return
        }

        // getting selected day data
        selectedDay = response.days?.firstOrNull {

            // Day dates are in seconds, so they are converted to milliseconds before the
            // calendar-day comparison. A null date counts as 0. If no day matches, selectedDay
            // becomes null and an empty schedule is shown.
            DateFormat.isSameDay(toMillis(it.date ?: 0), selectedTimestamp) }
        // update day schedule
        view?.displayDaySchedule(selectedDay?.lessons)

        // update day homework progress
        if (selectedDay?.hasHomeWorks() == true) {
            view?.showDayHomeWorkProgress(selectedDay?.dayHomeworksProgress)
        } else {
            view?.hideHomeWorkProgress()
        }

        // get and show motivation-phrase
        val motivator = makeMotivator(selectedDay?.dayHomeworksProgress)
        view?.showMotivator(motivator ?: "")

        if (updateWeekData) {
            view?.setWeeklyViewData(response)
        }
    }

    /**
     * Picks a phrase group by percent: 0 selects start, 1 to 99 selects middle, and anything else
     * selects finish, including null. The day of the year modulo the array size picks the phrase,
     * so it stays fixed within a day: on day 45 with 10 phrases, index 5 is used. Without a
     * context it returns null, and callers show "".
     */
    private fun makeMotivator(dayHomeworksProgress: DayHomeWorksProgress?): String? {
        val start = view?.context?.resources?.getStringArray(R.array.start_phrase)
        val middle = view?.context?.resources?.getStringArray(R.array.middle_phrase)
        val finish = view?.context?.resources?.getStringArray(R.array.finish_phrase)
        val index = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

        return when (dayHomeworksProgress?.completePercent) {
            in 0..0 -> start?.get(index % start.size)
            in 1..99 -> middle?.get(index % middle.size)
            else -> finish?.get(index % finish.size)
        }
    }

    private fun openLessonDetails(feedItem: Lesson) {
        // Reads the selected person twice. A missing person or group shows an error instead of
        // navigating.
        val personId: Long? = settingsRepository.lastSelectedPerson()?.personId
        val groupId: Long? = settingsRepository.lastSelectedPerson()?.group?.id
        val itemId: Long = feedItem.itemId

        if (personId != null && groupId != null) {
            view?.openLessonDetailsScreen(personId, groupId, itemId)
        } else {
            view?.showError(Throwable("can't open screen"))
        }
    }

    private fun observeExternalDateChanges() {
        // Listens to an app-wide date subject with no scheduler set, so the view is called on
        // whatever thread emits.
        val dateChangeSubs = DnevnikApp.dayBookDateSubject.subscribe(
                { view?.showCurrentDate(it) },
                { view?.showError(it) }
        )

        compositeDisposable.add(dateChangeSubs)
    }

    private fun rateApp() {
        val launchCount = settingsRepository.getLastWeekApplicationLaunchCount() ?: 0

        // Asks for a review only after 3 or more launches in the last week. A null count is
        // treated as 0.
        if (launchCount >= 3) {
            view?.askForReview()
        }
    }
}
