package ru.jaltatec.app.core.networking.markDetailsScreen

import kotlinx.serialization.Serializable

/**
 * Promo of push notifications on the mark details screen: "<first name> got a new mark".
 */
@Serializable
data class MarkDetailsPushWidget(
    val personInfo: PersonInfo? = null
) : java.io.Serializable {
    /**
     * sex is "Female" or "Male".
     */
    @Serializable
    data class PersonInfo(
        val firstName: String? = null,
        val sex: String? = null
    ) : java.io.Serializable
}
