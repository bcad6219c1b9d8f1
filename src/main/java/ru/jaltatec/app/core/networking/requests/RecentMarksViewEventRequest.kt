package ru.jaltatec.app.core.networking.requests

import kotlinx.serialization.Serializable

/**
 * Ids of the recent marks the user has seen.
 */
@Serializable
data class RecentMarksViewEventRequest(
    val marksIds: List<Long>
)
