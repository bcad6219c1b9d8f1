/*
 * Group whose id and name default to null, so both may be absent, serializable by
 * kotlinx.serialization and Java.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

@Serializable
data class Group(
    val id: Long? = null,
    val name: String? = null,
) : java.io.Serializable
