package ru.jaltatec.app.core.networking.feedScreen

import kotlinx.serialization.Serializable

/**
 * Today's state of the schedule block: the lesson and important works of the day.
 */
@Serializable
data class FeedSchedule(
    val importantWorks: List<ImportantWork>? = null,
    val currentLessonNumber: Int? = null,
    val lessonsCount: Int? = null,
    val text: String? = null
)
