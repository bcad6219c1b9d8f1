package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

/**
 * A file attached to a homework; fileId is what deleteAttachment takes.
 */
@Serializable
data class Attachment(
    val fileId: String? = null,
    val fileName: String? = null,
    val fileLink: String? = null,
    val extension: String? = null
) : java.io.Serializable
