package ru.jaltatec.esiaauthorizator.data

import kotlinx.serialization.Serializable

/**
 * The id of the server task that an ESIA sign-in started.
 */
@Serializable
data class TaskId(
    val taskId: String? = null
) : java.io.Serializable
