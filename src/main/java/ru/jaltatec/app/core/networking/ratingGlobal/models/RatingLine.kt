package ru.jaltatec.app.core.networking.ratingGlobal.models

import kotlinx.serialization.Serializable

/**
 * The bar of a ranking place: the group it belongs to, its colours, the avatar and the bar length
 * in percent of the longest one.
 */
@Serializable
data class RatingLine(
    val groupName: String? = null,
    val imageUrl: String? = null,
    val scalePercent: Int? = null,
    val color: RatingColor? = null
) : java.io.Serializable
