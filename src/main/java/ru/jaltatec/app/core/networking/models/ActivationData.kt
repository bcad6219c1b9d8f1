package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

/**
 * Sent with a FirstLogin or ChangePassword login answer; RegistrationActivity receives it as the
 * "ActivationData" extra. personId names the person whose account is activated or whose password
 * is changed.
 */
@Serializable
data class ActivationData(
    var token: String? = null,
    var username: String? = null,
    var password: String? = null,
    var personId: Long? = null
) : java.io.Serializable
