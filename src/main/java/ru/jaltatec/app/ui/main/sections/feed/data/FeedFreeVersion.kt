package ru.jaltatec.app.ui.main.sections.feed.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.feedScreen.FeedElement
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Card describing the free version; it shows its layout only and carries no data.
 */
@SerialName("FreeVersion")
@Serializable
class FeedFreeVersion : FeedItem(), FeedElement {
    override val itemId: Long
        get() = viewType.ordinal.toLong()

    override val viewType: ViewType
        get() = ViewType.FEED_FREE_VERSION

    override fun equals(other: Any?): Boolean = other is FeedFreeVersion

    override fun hashCode(): Int = viewType.ordinal
}
