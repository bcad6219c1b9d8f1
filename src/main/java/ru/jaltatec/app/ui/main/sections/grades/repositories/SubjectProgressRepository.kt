/*
 * Fetches one subject's marks for a period and reports marks as viewed, both through the inherited
 * dnevnikApi; SubjectProgressActivity builds it for its presenter.
 */
package ru.jaltatec.app.ui.main.sections.grades.repositories

import io.reactivex.Single
import ru.jaltatec.app.core.networking.RemoteRepository
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.SubjectMarksResponse

class SubjectProgressRepository() : RemoteRepository() {

    fun getSubjectMarks(token: String, personId: Long, groupId: Long, subjectId: Long, periodId: Long): Single<SubjectMarksResponse> {
        return dnevnikApi.getSubjectMarks(token, personId, groupId, subjectId, periodId)
    }

    /**
     * Sends every id in marksIds in a single call, and the result carries only a BaseResponse.
     */
    fun markMarksAsViewed(token: String, personId: Long, marksIds: Array<Long>): Single<BaseResponse> {
        return dnevnikApi.sendRecentMarksViewEvent(token, personId, marksIds)
    }
}
