package ru.jaltatec.esiaauthorizator.data.wrappers

import kotlinx.serialization.Serializable

/**
 * Body of the linked-users request: the id of a completed ESIA sign-in task.
 */
@Serializable
data class EsiaTaskWrapper(
    val taskId: String
)
