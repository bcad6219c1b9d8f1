package ru.jaltatec.app.core.networking.responses

import java.time.OffsetDateTime

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.customSerializers.OffsetDateTimeSerializer
import ru.jaltatec.app.core.networking.models.ActivationData

/**
 * Answer of the login, activation and password-change calls. reason says what the app does next
 * (see Reason); credentials are present when the user is authenticated.
 */
@Serializable
data class LoginResponse(
    val credentials: Credentials? = null,
    val reason: String? = null,
    val teacherAppLink: String? = null,
    val activationData: ActivationData? = null,
    val validationRules: List<String>? = null
) : BaseResponse() {

    enum class Reason {
        Authenticate,
        HaveNotActiveMemberships,
        TeacherHaveNotAccess,
        FirstLogin,
        ChangePassword
    }

    /**
     * Also the whole body of the refresh-token call.
     */
    @Serializable
    data class Credentials(
        val scope: String? = null,
        val accessToken: String? = null,
        val userId: Long? = null,
        val refreshToken: String? = null,
        @Serializable(with = OffsetDateTimeSerializer::class)
        val expiresDate: OffsetDateTime? = null
    )
}
