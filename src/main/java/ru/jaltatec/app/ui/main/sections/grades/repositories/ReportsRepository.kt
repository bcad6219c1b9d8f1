/*
 * Declares the report queries that GradesReportPresenter is built with, each keyed by token,
 * personId and groupId; RemoteReportsRepository implements it.
 */
package ru.jaltatec.app.ui.main.sections.grades.repositories

import io.reactivex.Single
import ru.jaltatec.app.core.networking.responses.GradesReportResponse
import ru.jaltatec.app.core.networking.responses.ReportDetailsResponse

interface ReportsRepository {

    fun getReport(token: String, personId: Long, groupId: Long): Single<GradesReportResponse>
    /**
     * The two detail lookups share one response type and differ only in their last key.
     */
    fun getReportDetailsBySubject(token: String, personId: Long, groupId: Long, subjectId: Long): Single<ReportDetailsResponse>
    fun getReportDetailsByKnowledgeAreaGroup(token: String, personId: Long, groupId: Long, knowledgeAreaGroup: String): Single<ReportDetailsResponse>
}
