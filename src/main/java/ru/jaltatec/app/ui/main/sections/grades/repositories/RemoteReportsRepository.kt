/*
 * Implements ReportsRepository by handing each call straight to the inherited dnevnikApi and
 * returning its Single unchanged, adding no caching, threading or mapping.
 */
package ru.jaltatec.app.ui.main.sections.grades.repositories

import io.reactivex.Single
import ru.jaltatec.app.core.networking.RemoteRepository
import ru.jaltatec.app.core.networking.responses.GradesReportResponse
import ru.jaltatec.app.core.networking.responses.ReportDetailsResponse

class RemoteReportsRepository : RemoteRepository(), ReportsRepository {

    /**
     * Details for one subject are keyed by a numeric subjectId, while the method below keys them
     * by a knowledgeAreaGroup string; both yield a ReportDetailsResponse.
     */
    override fun getReportDetailsBySubject(token: String, personId: Long, groupId: Long, subjectId: Long): Single<ReportDetailsResponse> {
        return dnevnikApi.getGradesReportBySubject(token, personId, groupId, subjectId)
    }

    override fun getReportDetailsByKnowledgeAreaGroup(token: String, personId: Long, groupId: Long, knowledgeAreaGroup: String): Single<ReportDetailsResponse> {
        return dnevnikApi.getGradesReportByGroup(token, personId, groupId, knowledgeAreaGroup)
    }

    override fun getReport(token: String, personId: Long, groupId: Long): Single<GradesReportResponse> {
        return dnevnikApi.getGradesReport(token, personId, groupId)
    }
}
