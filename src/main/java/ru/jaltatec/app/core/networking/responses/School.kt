/*
 * School record serializable by both kotlinx.serialization and java.io, with every field optional.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

@Serializable
class School (
    val id: Long? = null,
    val name: String? = null,
    val type: String? = null
) : java.io.Serializable
