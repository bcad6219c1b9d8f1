/*
 * Loads one subject's marks for a person, group, subject and period, shows them as a flat list,
 * then reports newly seen marks to the server and clears their flags locally. handleIntent must
 * run first, because loadSubjectMarks sends the ids it stores. The fetch reads the access token
 * and calls the repository on the io scheduler, then delivers to the main thread. On success the
 * response is kept, subjectItems is rebuilt in place for the adapter, the view gets the data, and
 * the viewed-marks request starts. onStop drops any callbacks still queued on contentViewHandler.
 */
package ru.jaltatec.app.ui.main.sections.grades.presenters

import android.content.Intent
import android.os.Handler
import android.view.View

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.NetworkingPresenter
import ru.jaltatec.app.core.networking.responses.FeedTitle
import ru.jaltatec.app.core.networking.responses.Mark
import ru.jaltatec.app.core.networking.responses.SubjectFinalMark
import ru.jaltatec.app.core.networking.responses.SubjectMark
import ru.jaltatec.app.core.networking.responses.SubjectMarksResponse
import ru.jaltatec.app.core.networking.responses.SubjectProgressAverageMarksWrapper
import ru.jaltatec.app.core.storage.Storage
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.grades.repositories.SubjectProgressRepository
import ru.jaltatec.app.ui.main.sections.grades.views.SubjectProgressActivity
import ru.jaltatec.app.ui.main.sections.grades.views.SubjectProgressView
import ru.jaltatec.app.ui.main.sections.grades.views.adapters.DateItem
import ru.jaltatec.app.ui.main.sections.grades.views.adapters.MarkClickListener
import ru.jaltatec.app.ui.main.sections.grades.views.adapters.SubjectDetailsAdapter

class SubjectProgressPresenter(private val repository: SubjectProgressRepository, val view: SubjectProgressView) : NetworkingPresenter(view),
        MarkClickListener,
        FeedItemClickListener {
    /**
     * Each id falls back to 0 when its intent extra is missing.
     */
    var personId: Long = 0
    var groupId: Long = 0
    private var subjectId: Long = 0
    private var periodId: Long = 0

    private var subjectMarksResponse: SubjectMarksResponse? = null

    internal val contentViewHandler = Handler()

    var subjectItems: ArrayList<FeedItem> = ArrayList()

    /**
     * The adapter holds this same list instance, so the list must be changed in place (clear/add)
     * for the adapter to see new items.
     */
    var adapter = SubjectDetailsAdapter(subjectItems, true, this)

    fun handleIntent(intent: Intent) {
        personId = intent.getLongExtra(SubjectProgressActivity.EXTRA_PERSON_ID, 0)
        groupId = intent.getLongExtra(SubjectProgressActivity.EXTRA_GROUP_ID, 0)
        subjectId = intent.getLongExtra(SubjectProgressActivity.EXTRA_SUBJECT_ID, 0)
        periodId = intent.getLongExtra(SubjectProgressActivity.EXTRA_PERIOD_ID, 0)
    }

    fun loadSubjectMarks() {
        compositeDisposable.add(
                Single.fromCallable(Storage::getAccessToken)
                        .flatMap {
                            // The token from Storage is passed as the first argument of every
                            // repository call.
                            repository.getSubjectMarks(it, personId, groupId, subjectId, periodId)
                        }
                        .retryWhen {
                            it.flatMap { throwable ->
                                retryManager.observeRetry(throwable)
                            }
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { view.displayProgress(true) }
                        .doFinally {
                            view.displayProgress(false)
                        }
                        .subscribe(
                                Consumer {
                                    handleMarksResponse(it)
                                },
                                Consumer {
                                    handleMarksResponseError(it)
                                }
                        )
        )
    }

    private fun handleMarksResponse(response: SubjectMarksResponse) {
        subjectMarksResponse = response

        // Rebuild list items from response
        transformMarksList(response)

        // Show subject info to user
        view.showData(response)

        // Start delayed viewer
        startDelayedMarksViewer(response)
    }

    private fun startDelayedMarksViewer(subjectMarksResponse: SubjectMarksResponse) {
        val newMarks = subjectMarksResponse.fetchNewMarks()
        // The server call is made only when the response reports at least one new mark.
        if (newMarks.isNotEmpty()) {
            val marksIds = fetchMarksIds(newMarks)

            // Mark new marks as viewed on the server
            compositeDisposable.add(
                    Single.fromCallable(Storage::getAccessToken)
                            .flatMap {
                                repository.markMarksAsViewed(it, personId, marksIds)
                            }
                            .retryWhen {
                                it.flatMap { throwable ->
                                    retryManager.observeRetry(throwable)
                                }
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                    Consumer {
                                        // The broadcasts and the local flag reset run only after
                                        // the server call succeeds. On failure the stack trace is
                                        // printed and items stay marked new.
                                        sendReadedIdsBroadcast(newMarks)
                                        markCurrentMarksAsViewed(marksIds)
                                    },
                                    Consumer {
                                        it.printStackTrace()
                                    }
                            )
            )
        }
    }

    /**
     * Only the first mark's itemId of each item is matched. For example, with newMarks [5, 9], a
     * SubjectMark with isNew true whose marks[0].itemId is 9 becomes false, and one with itemId 7
     * keeps its flag.
     */
    internal fun markCurrentMarksAsViewed(newMarks: Array<Long?>) {
        subjectItems.forEach { feedItem ->
            when {
                feedItem is SubjectFinalMark -> {
                    if (feedItem.isNew == true && newMarks.contains(feedItem.marks?.get(0)?.itemId)) {
                        feedItem.isNew = false
                    }
                }
                feedItem is SubjectMark -> {
                    if (feedItem.isNew == true && newMarks.contains(feedItem.marks?.get(0)?.itemId)) {
                        feedItem.isNew = false
                    }
                }
            }
        }
        // The whole list is redrawn, because changed positions are not tracked.
        adapter.notifyDataSetChanged()
    }

    /**
     * One broadcast is sent per mark. None are sent while the view has no context.
     */
    internal fun sendReadedIdsBroadcast(newMarks: List<Mark>) {
        newMarks.forEach { mark ->
            view.context?.let { mark.sendViewEventBroadcast(it) }
        }
    }

    /**
     * Ids keep the order of newMarks, and null itemIds are kept in the array.
     */
    private fun fetchMarksIds(newMarks: List<Mark>): Array<Long?> {
        val result = ArrayList<Long?>()
        newMarks.forEach { mark ->
            result.add(mark.itemId)
        }
        return result.toTypedArray()
    }

    /**
     * The layout is: a summary wrapper, then, when marks exist, a title, the final marks, and a
     * date header for the first mark's date. After that each mark follows, with a new header
     * whenever its day differs from the previous header.
     */
    private fun transformMarksList(response: SubjectMarksResponse) {
        var lastDate = 0L
        subjectItems.clear()
        subjectItems.add(SubjectProgressAverageMarksWrapper(response))

        if (!response.subjectMarks.isNullOrEmpty()) {
            subjectItems.add(FeedTitle(view.context?.getString(R.string.all_marks_for_this_subject)))
            // Dates are stored in seconds and multiplied by 1000 before the same-day check. Marks
            // at t, t+3600 and t+86400 (same day, same day, next day) give: header t, mark, mark,
            // header t+86400, mark. The first mark gets no second header because lastDate already
            // equals its date.
            lastDate = response.subjectMarks?.get(0)?.date ?: 0L
            subjectItems.addAll(response.subjectFinalMarks ?: ArrayList())
            subjectItems.add(DateItem(lastDate, lastDate))
        }

        response.subjectMarks?.forEach { mark ->
            if (!DateFormat.isSameDay(lastDate * 1000L, (mark.date ?: 0L) * 1000L)) {
                lastDate = mark.date ?: 0L
                subjectItems.add(DateItem(mark.date ?: 0L, mark.date ?: 0L))
            }
            subjectItems.add(mark)
        }
    }

    /**
     * Errors reach here only after retryWhen stops retrying.
     */
    private fun handleMarksResponseError(throwable: Throwable) {
        throwable.printStackTrace()
        view.showError(throwable)
    }

    fun onStop() {
        // Passing null removes every pending callback and message on this handler.
        contentViewHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Both click callbacks are empty, so clicks on items or marks do nothing here.
     */
    override fun feedItemClick(feedItem: FeedItem?, view: View?, pos: Int?) {}
    override fun markClick(view: View) {}
}
