package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter

/**
 * How the message list shows attachment links: images as previews, other files by name.
 */
interface AttachmentPreviewProvider {
    fun isImage(link: String): Boolean
    fun fileName(link: String): String
}
