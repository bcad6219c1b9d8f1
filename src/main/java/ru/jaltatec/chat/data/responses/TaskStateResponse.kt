package ru.jaltatec.chat.data.responses

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.responses.BaseResponse

/**
 * State of an attachment upload task on the attachments host. Once state is Completed the
 * uploaded files are in the container containerId.
 */
@Serializable
data class TaskStateResponse(
    val taskId: String? = null,
    val state: String? = null,
    val containerId: String? = null
) : BaseResponse() {

    val isCompleted: Boolean
        get() = state == STATE_COMPLETED

    val isFailed: Boolean
        get() = state == STATE_FAILED

    companion object {
        const val STATE_COMPLETED = "Completed"
        const val STATE_FAILED = "Failed"
    }
}
