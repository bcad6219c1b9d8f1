/*
 * Describes one mark in detail; lesson, date, period, subject and markDetails are required, while
 * averages, plots, categories and place may be null.
 */
package ru.jaltatec.app.core.networking.responses

import ru.jaltatec.app.core.networking.models.Category
import ru.jaltatec.app.core.networking.models.Subject

data class MarkDetailsResponse(
    val date: Long,
    val lessonId: Long,
    val markDetails: MarkDetails,
    var period: Period,
    val subject: Subject,
    val averageMarks: AverageMark?,
    val summativeMarks: SummativeMark?,
    val reportsPlot: ReportDetailsResponse?,
    val categories: List<Category>?,
    val groupReportsPlot: ReportDetailsResponse?,
    val studentPlace: StudentPlace?
) : BaseResponse() {
    /**
     * True only when summativeMarks is non-null, regardless of averageMarks.
     */
    fun hasSummativeMark(): Boolean {
        return summativeMarks != null
    }
}
