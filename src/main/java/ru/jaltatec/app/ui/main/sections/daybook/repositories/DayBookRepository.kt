package ru.jaltatec.app.ui.main.sections.daybook.repositories

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.DayBookResponse
import ru.jaltatec.app.core.networking.responses.LessonCompleteResponse
import ru.jaltatec.app.core.networking.responses.LessonDetailsResponse
import ru.jaltatec.app.ui.main.sections.daybook.data.DayBookRequestData

/**
 * The access token the callers pass is not sent by the calls: AuthTokenLifecycleInterceptor adds it
 * to every request as the Access-Token header.
 */
interface DayBookRepository {

    fun getDayBook(accessToken: String, requestData: DayBookRequestData): Single<DayBookResponse>

    /**
     * The last diary loaded by getDayBook, and every change made to it by updateCompletedLesson.
     */
    fun getDayBookResponseSubject(): BehaviorSubject<DayBookResponse>

    fun updateCompletedLesson(lessonId: Long, completed: Boolean)

    fun setLessonComplete(accessToken: String, personId: Long, lessonId: Long, isCompleted: Boolean): Single<LessonCompleteResponse>

    fun getLessonDetails(accessToken: String, personId: Long, groupId: Long, lessonId: Long): Single<LessonDetailsResponse>

    fun deleteAttachment(accessToken: String, personId: Long, groupId: Long, lessonId: Long, fileId: String): Single<BaseResponse>
}
