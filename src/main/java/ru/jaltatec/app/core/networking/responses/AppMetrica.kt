/*
 * Serializable response holding two string lists, screens and controls, either of which may be
 * null.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

@Serializable
data class AppMetrica(
    val screens: List<String>?,
    val controls: List<String>?
)
