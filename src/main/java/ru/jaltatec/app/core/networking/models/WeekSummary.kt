/*
 * Models one weekly summary entry for the feed: a subject with its marks, averages, an optional
 * messenger entry point and a nullable date. It is serializable, subclasses FeedItem, and
 * satisfies RestrictableDataModel through the nullable metadata field.
 */
package ru.jaltatec.app.core.networking.models

import java.time.LocalDate
import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.customSerializers.LocalDateSerializer
import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel
import ru.jaltatec.app.core.networking.gradesScreen.AverageMark
import ru.jaltatec.app.core.networking.responses.SubjectMark
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * The date needs LocalDateSerializer because kotlinx.serialization has no built-in serializer for
 * LocalDate.
 */
@Serializable
data class WeekSummary(
    @Serializable(with = LocalDateSerializer::class)
    val date: LocalDate?,

    val subject: Subject,
    val subjectMarks: List<SubjectMark>,
    val averageMarks: AverageMark,
    val messengerEntryPoint: MessengerEntryPoint?,

    override val metadata: MetaData?
) : FeedItem(), RestrictableDataModel {
    /**
     * Constant 0 for every instance; the id does not vary with the summary's content.
     */
    override val itemId: Long get() = 0
    /**
     * Every instance reports WEEK_SUMMARY as its view type.
     */
    override val viewType: ViewType get() = ViewType.WEEK_SUMMARY
}
