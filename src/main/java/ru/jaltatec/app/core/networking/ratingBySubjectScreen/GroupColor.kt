package ru.jaltatec.app.core.networking.ratingBySubjectScreen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Colours of a group as colour strings (for example "#FFC107"). The keys are the ones of
 * RatingColor (border, gradientStart, gradientEnd).
 */
@Serializable
data class GroupColor(
    @SerialName("border")
    val borderColor: String? = null,
    @SerialName("gradientStart")
    val gradientStartColor: String? = null,
    @SerialName("gradientEnd")
    val gradientEndColor: String? = null
) : java.io.Serializable
