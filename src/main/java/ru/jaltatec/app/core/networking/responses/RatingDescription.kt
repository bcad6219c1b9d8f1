/*
 * Wraps an optional text body, which is null when absent.
 */
package ru.jaltatec.app.core.networking.responses

data class RatingDescription(
    val body: String? = null
)
