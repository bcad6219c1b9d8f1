package ru.jaltatec.app.core.networking.requests

import kotlinx.serialization.Serializable

/**
 * Body of setScheduleComplete: the homework state the lesson is to get.
 */
@Serializable
data class SetScheduleCompleteRequest(val completed: Boolean)
