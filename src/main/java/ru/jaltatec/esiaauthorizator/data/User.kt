package ru.jaltatec.esiaauthorizator.data

import kotlinx.serialization.Serializable

/**
 * A diary user linked to the ESIA account that signed in.
 */
@Serializable
data class User(
    val userId: Long? = null,
    val login: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val fullName: String? = null,
    val roles: List<String>? = null,
    val avatarUrl: String? = null
) : BaseItem {

    /**
     * The full name, or the login when the name is missing.
     */
    override val title: String?
        get() = fullName ?: login
}
