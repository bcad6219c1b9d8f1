/*
 * Wraps the diary API calls and caches the last loaded diary in a BehaviorSubject, so observers
 * get it at once and also see later edits. getDayBook publishes every successful response to the
 * subject. updateCompletedLesson changes that cached response in place and publishes it again, so
 * it has no effect until getDayBook has succeeded once. The lesson calls go straight to the API
 * without touching the cache.
 */
package ru.jaltatec.app.ui.main.sections.daybook.repositories

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.requests.SetScheduleCompleteRequest
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.DayBookResponse
import ru.jaltatec.app.core.networking.responses.LessonCompleteResponse
import ru.jaltatec.app.core.networking.responses.LessonDetailsResponse
import ru.jaltatec.app.ui.main.sections.daybook.data.DayBookRequestData

class DayBookRepositoryImpl(val api: DnevnikApi) : DayBookRepository {

    /**
     * Holds no value until the first getDayBook success. Consecutive emissions can be the very
     * same object after updateCompletedLesson has changed it.
     */
    private val dayBookResponseSubject = BehaviorSubject.create<DayBookResponse>()

    /**
     * The diary is asked for by the start of the range (seconds) as id, loading the week holding it.
     */
    override fun getDayBook(accessToken: String, requestData: DayBookRequestData): Single<DayBookResponse> =
        api.getUserDayBook(
            requestData.personId,
            requestData.schoolId,
            requestData.groupId,
            requestData.fromDate.toString(),
            LOAD_TYPE_CURRENT
        ).doOnSuccess { dayBookResponseSubject.onNext(it) }

    override fun getDayBookResponseSubject(): BehaviorSubject<DayBookResponse> = dayBookResponseSubject

    /**
     * Marks the lesson's homework in the cached diary and re-emits it; the day's progress follows.
     */
    override fun updateCompletedLesson(lessonId: Long, completed: Boolean) {
        // Before any diary has loaded there is nothing to update and nothing is emitted.
        val response = dayBookResponseSubject.value ?: return
        response.days?.forEach { day ->
            day.lessons?.filter { it.id == lessonId }?.forEach { lesson ->
                if (lesson.homework?.isCompleted != completed) {
                    lesson.homework?.isCompleted = completed
                    // Progress moves only when the flag differs. For example, marking an already
                    // completed lesson as completed again leaves the day's progress unchanged.
                    day.dayHomeworksProgress?.updateProgress(completed)
                }
            }
        }
        // Emitted even when no lesson matched, so subscribers redraw from the same object.
        dayBookResponseSubject.onNext(response)
    }

    override fun setLessonComplete(accessToken: String, personId: Long, lessonId: Long, isCompleted: Boolean): Single<LessonCompleteResponse> =
        api.setScheduleComplete(personId, lessonId, SetScheduleCompleteRequest(isCompleted))

    override fun getLessonDetails(accessToken: String, personId: Long, groupId: Long, lessonId: Long): Single<LessonDetailsResponse> =
        api.getLessonDetails(personId, groupId, lessonId)

    override fun deleteAttachment(accessToken: String, personId: Long, groupId: Long, lessonId: Long, fileId: String): Single<BaseResponse> =
        api.deleteAttachment(personId, groupId, lessonId, fileId)

    companion object {
        const val LOAD_TYPE_CURRENT = "Current"
    }
}
