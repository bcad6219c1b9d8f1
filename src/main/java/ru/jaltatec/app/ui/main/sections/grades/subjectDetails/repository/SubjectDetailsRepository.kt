/*
 * Source of subject details for the presenter: one Single per person, group, subject and period.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.repository

import io.reactivex.Single

import ru.jaltatec.app.core.networking.responses.SubjectDetailsResponse

interface SubjectDetailsRepository {

    fun getSubjectDetails(personId: Long, groupId: Long, subjectId: Long, periodId: Long): Single<SubjectDetailsResponse>
}
