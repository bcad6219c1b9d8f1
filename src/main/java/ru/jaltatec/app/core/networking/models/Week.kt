/*
 * Holds one week as a serializable model: nullable date bounds, a homework count and optional
 * days, plus a derived total of completed homeworks summed over those days.
 */
package ru.jaltatec.app.core.networking.models

import java.time.OffsetDateTime

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.customSerializers.OffsetDateTimeSerializer

/**
 * Both date fields go through OffsetDateTimeSerializer, and days defaults to null, so input may
 * omit it.
 */
@Serializable
data class Week(
    val id: String?,
    @Serializable(OffsetDateTimeSerializer::class) val firstWeekDayDate: OffsetDateTime?,
    @Serializable(OffsetDateTimeSerializer::class) val lastWeekDayDate: OffsetDateTime?,
    val homeworksCount: Int?,
    val days: List<DayBookDay>? = null
) {
    /**
     * Getter without backing field, so it is recomputed on each access and not serialized; null
     * when days is null, 0 for an empty list, and days with 2 and 3 completed homeworks give 5.
     */
    val completedHomeworksCount: Int?
        get() = days?.fold(0) { acc, newDay ->
            acc + newDay.completedHomeworks.size
        }
}
