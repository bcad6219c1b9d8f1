/*
 * Models a user profile parsed from the API. Every field has a default, so keys missing from the
 * response leave 0 or null.
 */
package ru.jaltatec.app.core.networking.models

import ru.jaltatec.app.core.utils.DateFormat

data class User(
        val id: Long = 0,
        val personId: Long = 0,
        val name: String? = null,
        val email: String? = null,
        val login: String? = null,
        val fullName: String? = null,
        val fullNameInverse: String? = null,
        val firstName: String? = null,
        val middleName: String? = null,
        val lastName: String? = null,
        val locale: String? = null,
        val sex: String? = null,
        val photoSmall: String? = null,
        val photoMedium: String? = null,
        val photoLarge: String? = null,
        val birthday: String? = null,
        val roles: Array<String>? = null
) {
    /**
     * Parsing is delegated to DateFormat.stringToTime. What a null or malformed birthday returns
     * is decided by that helper.
     */
    fun getBirthdayTimestamp(): Long {
        return DateFormat.stringToTime(birthday)
    }
}
