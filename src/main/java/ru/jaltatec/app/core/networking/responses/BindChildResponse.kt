package ru.jaltatec.app.core.networking.responses

/**
 * code is nullable and must be checked before use.
 */
data class BindChildResponse(
    val code: String?
): BaseResponse()
