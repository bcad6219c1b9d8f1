package ru.jaltatec.app.ui.main.sections.communication.ads.views.adapters

import ru.jaltatec.app.core.networking.models.Attachment
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener

/**
 * Clicks on announcement rows and on their attached files.
 */
interface AdsClickListener : FeedItemClickListener {
    fun onAttachmentClick(attachment: Attachment)
}
