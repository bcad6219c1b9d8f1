/*
 * Holds the linked users; the fragment treats a null list as empty.
 */
package ru.jaltatec.esiaauthorizator.data

import kotlinx.serialization.Serializable

@Serializable
data class LinkedUsersResponse(
    val users: List<User>? = null
)
