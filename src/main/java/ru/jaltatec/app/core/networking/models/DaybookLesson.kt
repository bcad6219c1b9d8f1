package ru.jaltatec.app.core.networking.models

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.customSerializers.LocalDateTimeSerializer
import ru.jaltatec.app.core.networking.responses.Hours
import ru.jaltatec.app.core.networking.responses.WorkMark
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

@Serializable
data class DaybookLesson(
    var id: Long? = null,
    var number: Int? = null,
    var place: String? = null,
    @Serializable(with = LocalDateTimeSerializer::class)
    var startDateTime: LocalDateTime? = null,
    @Serializable(with = LocalDateTimeSerializer::class)
    var endDateTime: LocalDateTime? = null,
    var hours: Hours? = null,
    var date: Long? = null,
    var isCanceled: Boolean? = null,
    var comment: LessonComment? = null,
    var theme: String? = null,
    var subject: Subject? = null,
    var importantWorks: List<String>? = null,
    var homework: HomeWork? = null,
    var hasAttachment: Boolean? = null,
    var workMarks: List<WorkMark>? = null,
    var isEmpty: Boolean? = false,
): FeedItem(), java.io.Serializable {
    override val itemId: Long
        get() = id ?: 0

    override val viewType: ViewType
        get() = ViewType.DAY_BOOK_SCHEDULE
    fun homeWorkExists() = homework != null
    fun hasImportantWork() = importantWorks?.isNotEmpty() == true
    fun hasTime() = hours?.isEmpty() == false || (
            startDateTime != null && endDateTime != null
    )
    fun hasPlace() = place != null
    fun hasMarks() = !workMarks.isNullOrEmpty()
}
