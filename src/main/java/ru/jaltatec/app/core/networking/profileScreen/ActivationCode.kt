/*
 * Activation code value and its active flag, both nullable, usable with kotlinx and Java
 * serialization.
 */
package ru.jaltatec.app.core.networking.profileScreen

import kotlinx.serialization.Serializable

@Serializable
data class ActivationCode(
    val value: String?,
    val isActive: Boolean?
): java.io.Serializable
