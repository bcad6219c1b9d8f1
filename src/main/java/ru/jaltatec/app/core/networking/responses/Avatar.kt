/*
 * Pairs a user id with an avatar picture URL; either may be missing.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

@Serializable
data class Avatar(
    val userId: Long? = null,
    val url: String? = null
)
