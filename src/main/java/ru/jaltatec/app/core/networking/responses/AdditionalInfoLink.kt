/*
 * Serializable response model with a single Android link string that may be null.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalInfoLink(
    val androidLink: String?
)
