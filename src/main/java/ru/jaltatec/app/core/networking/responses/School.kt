package ru.jaltatec.app.core.networking.responses

/**
 * Not a data class: equality and hashCode compare references, not fields.
 */
class School (
    val id: Long? = null,
    val name: String? = null,
    val type: String? = null
)
