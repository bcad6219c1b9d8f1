package ru.jaltatec.app.core.networking.responses

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.customSerializers.LocalDateTimeSerializer
import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel
import ru.jaltatec.app.core.networking.gradesScreen.AverageMark
import ru.jaltatec.app.core.networking.gradesScreen.SummativeMark
import ru.jaltatec.app.core.networking.models.Attachment
import ru.jaltatec.app.core.networking.models.HomeWork
import ru.jaltatec.app.core.networking.models.LessonComment
import ru.jaltatec.app.core.networking.models.LessonImportantWork
import ru.jaltatec.app.core.networking.models.LessonMark
import ru.jaltatec.app.core.networking.models.LessonTeacher
import ru.jaltatec.app.core.networking.models.Subject

/**
 * Класс, который представляет детализированный ответ на запрос об уроке
 *
 * @property status - статус урока ("Cancelled" у отмененного урока)
 * @property subject - предмет
 * @property startDateTime - время, когда урок начинается
 * @property endDateTime - время, когда урок заканчивается
 * @property number - номер урока
 * @property place - место/кабинет, где проходит урок
 * @property theme - тема урока
 * @property importantWorks - список важных работ урока
 * @property averageMarks - средние оценки
 * @property summativeMarks - итоговые оценки
 * @property forecastText - текст прогноза на уроке
 *
 */
@Serializable
data class LessonDetailsResponse(
    val status: String?,
    val subject: Subject?,
    @Serializable(LocalDateTimeSerializer::class)
    var startDateTime: LocalDateTime? = null,
    @Serializable(LocalDateTimeSerializer::class)
    var endDateTime: LocalDateTime? = null,
    val number: Int?,
    val place: String?,
    val theme: String?,
    val comment: LessonComment?,
    val teacher: LessonTeacher?,
    val importantWorks: List<LessonImportantWork>,
    var averageMarks: AverageMark,
    var summativeMarks: SummativeMark?,
    var forecastText: String?,
    val lessonDetailsMarks: List<LessonMark>?,
    val homework: HomeWork?,
    val attachments: List<Attachment>?,
    val lessonDescription: String?,
    override val metadata: MetaData?
) : BaseResponse(), RestrictableDataModel {
    /**
     * True only when status is exactly "Cancelled"; the match is case-sensitive, so a null status
     * or any other spelling or casing counts as not cancelled. It is recomputed from status on
     * every read and has no backing field, so kotlinx.serialization neither reads it from nor
     * writes it to JSON. Changing the literal changes which lessons are treated as cancelled.
     */
    val isCancelled: Boolean
        get() = status == "Cancelled"

    fun hasSummativeMark(): Boolean = summativeMarks != null
}
