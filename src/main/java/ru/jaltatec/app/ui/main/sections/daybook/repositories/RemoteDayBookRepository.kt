/*
 * Implements DayBookRepository over the network by passing each request directly to dnevnikApi,
 * which comes from RemoteRepository. Each method returns the RxJava Single from the API unchanged.
 * The init block hands this instance to the application component's inject before any method can
 * be called.
 */
package ru.jaltatec.app.ui.main.sections.daybook.repositories

import io.reactivex.Single

import ru.jaltatec.app.core.networking.RemoteRepository
import ru.jaltatec.app.core.networking.responses.DayBookResponse
import ru.jaltatec.app.core.networking.responses.LessonDetailsResponse
import ru.jaltatec.app.core.networking.responses.ScheduleCompleteResponse
import ru.jaltatec.app.ui.main.general.DnevnikApp

class RemoteDayBookRepository: RemoteRepository(), DayBookRepository {

  init {
    DnevnikApp.dnevnikAppComponent.inject(this)
  }

  /**
   * The token, ids and the from/to range go to the API unchanged, and no checks are made here.
   */
  override fun getDayBook(token: String, personId: Long, schoolId: Long, groupId: Long, from: Long, to: Long): Single<DayBookResponse> {
    return dnevnikApi.getUserDayBook(token, personId, schoolId, groupId, from, to)
  }

  override fun getLessonDetails(token: String, personId: Long, groupId: Long, lessonId: Long): Single<LessonDetailsResponse> =
      dnevnikApi.getLessonDetails(token, personId, groupId, lessonId)

  override fun setScheduleComplete(token: String, personId: Long, lessonId: Long, completed: Boolean): Single<ScheduleCompleteResponse> =
      dnevnikApi.setScheduleComplete(token, personId, lessonId, completed)
}
