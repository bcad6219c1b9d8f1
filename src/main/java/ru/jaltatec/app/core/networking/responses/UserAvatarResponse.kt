/*
 * Deserialized avatar reply; avatar has no default, so decoding fails without it.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

@Serializable
data class UserAvatarResponse(val avatar: Avatar) : BaseResponse()
