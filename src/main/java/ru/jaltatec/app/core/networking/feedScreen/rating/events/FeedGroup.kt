package ru.jaltatec.app.core.networking.feedScreen.rating.events

import kotlinx.serialization.Serializable

/**
 * A class with the colours of its badge (gradient ends as "#RRGGBB" strings).
 */
@Serializable
data class FeedGroup(
    val id: Long? = null,
    val name: String? = null,
    val color: Color? = null
) {
    @Serializable
    data class Color(
        val gradientStart: String? = null,
        val gradientEnd: String? = null
    )
}
