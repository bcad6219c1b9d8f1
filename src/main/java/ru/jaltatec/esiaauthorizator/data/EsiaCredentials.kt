package ru.jaltatec.esiaauthorizator.data

import kotlinx.serialization.Serializable

/**
 * Body of the ESIA login: the completed sign-in task, its region and the linked user picked.
 */
@Serializable
data class EsiaCredentials(
    val userId: Long,
    val taskId: String,
    val regionId: Long,
    val clientId: String,
    val clientSecret: String,
    val scope: String
)
