package ru.jaltatec.esiaauthorizator.data

import kotlinx.serialization.Serializable

/**
 * State of an ESIA sign-in task. taskStatus holds the ordinal of a TaskState, so the order of
 * TaskState must follow the server's numbering.
 */
@Serializable
data class TaskStatus(
    val taskId: String? = null,
    val taskStatus: Int? = null,
    val status: String? = null
) : java.io.Serializable {

    enum class TaskState {
        Pending,
        Executing,
        Completed,
        Failed
    }
}
