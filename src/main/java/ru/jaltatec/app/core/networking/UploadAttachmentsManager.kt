package ru.jaltatec.app.core.networking

import android.content.Context

import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.AttachmentRepository

/**
 * Uploads of chat message attachments to the attachments host (DnevnikAttachmentApi) through
 * AttachmentRepository. Provided by NetworkModule for the chat screen.
 */
class UploadAttachmentsManager(
    val applicationContext: Context,
    val attachmentRepository: AttachmentRepository,
    val settingsRepository: SettingsRepository
)
