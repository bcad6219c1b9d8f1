/*
 * Holds one decodable feed entry made of optional marks, date, lesson, subject and messenger data,
 * and presents it to the feed as a FeedItem with a fixed view type and name.
 */
package ru.jaltatec.app.core.networking.feedScreen

import java.time.LocalDate

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.customSerializers.LocalDateSerializer
import ru.jaltatec.app.core.networking.gradesScreen.AverageMark
import ru.jaltatec.app.core.networking.gradesScreen.SummativeMark
import ru.jaltatec.app.core.networking.models.MessengerEntryPoint
import ru.jaltatec.app.core.networking.models.Subject
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Every property defaults to null, so a field missing from the input leaves that property null
 * instead of failing decoding.
 */
@Serializable
data class ImportantWork(
    val averageMarks: AverageMark? = null,
    val summativeMarks: SummativeMark? = null,
    @Serializable(LocalDateSerializer::class)
    val date: LocalDate? = null,
    val lessonId: Long? = null,
    val lessonNumber: Int? = null,
    val subject: Subject? = null,
    val workTypeName: String? = null,
    val messengerEntryPoint: MessengerEntryPoint? = null,
) : FeedItem() {
    fun hasSummativeMark(): Boolean = summativeMarks != null

    /**
     * Widened from the data class hashCode, so entries with equal properties share an id, and
     * changing any property changes it.
     */
    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.FEED_IMPORTANT_WORK

    override val serializableName: String
        get() = "ImportantWork"
}
