/*
 * Hands the four ids, in the same order, straight to the API's getSubjectDetails. Threading and
 * retries are left to the caller; here that is the presenter.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.repository

import io.reactivex.Single

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.responses.SubjectDetailsResponse

class SubjectDetailsRepositoryImpl(val api: DnevnikApi) : SubjectDetailsRepository {

    override fun getSubjectDetails(personId: Long, groupId: Long, subjectId: Long, periodId: Long): Single<SubjectDetailsResponse> =
        api.getSubjectDetails(personId, groupId, subjectId, periodId)
}
