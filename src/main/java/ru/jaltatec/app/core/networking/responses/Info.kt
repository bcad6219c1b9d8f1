/*
 * The signed-in user's ids and names, with display strings derived from them; only avatarUrl can
 * change after decoding.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

/**
 * The signed-in user, as part of the user context.
 */
@Serializable
data class Info(
    val userId: Long? = null,
    val personId: Long? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    var avatarUrl: String? = null
) : java.io.Serializable {

    /**
     * Null or empty names are skipped, so the result may be a single letter or empty.
     */
    val initials: String
        get() = listOfNotNull(firstName?.firstOrNull(), lastName?.firstOrNull()).joinToString("")

    /**
     * First name then last name, space-joined.
     */
    val firstLastName: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")

    /**
     * Last, first, then middle name; null parts are left out rather than leaving extra spaces.
     */
    val fullName: String
        get() = listOfNotNull(lastName, firstName, middleName).joinToString(" ")
}
