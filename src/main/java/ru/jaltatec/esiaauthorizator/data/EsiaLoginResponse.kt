package ru.jaltatec.esiaauthorizator.data

import kotlinx.serialization.Serializable

/**
 * Answer of the ESIA login. loginResponse is null when the picked user is not linked to the ESIA
 * account; description then says why.
 */
@Serializable
data class EsiaLoginResponse(
    val loginResponse: Credentials? = null,
    val description: String? = null
) {

    /**
     * expiresIn is the access token's lifetime in seconds.
     */
    @Serializable
    data class Credentials(
        val scope: String? = null,
        val accessToken: String? = null,
        val userId: Long? = null,
        val refreshToken: String? = null,
        val expiresDate: String? = null,
        val expiresIn: Long? = null
    )
}
