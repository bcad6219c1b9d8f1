package ru.jaltatec.app.ui.main.sections.feed.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.feedScreen.FeedElement
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Card offering the paid version; a tap opens the payment screen. It carries no data.
 */
@SerialName("ProVersion")
@Serializable
class FeedProVersion : FeedItem(), FeedElement {
    override val itemId: Long
        get() = viewType.ordinal.toLong()

    override val viewType: ViewType
        get() = ViewType.FEED_PRO_VERSION

    override fun equals(other: Any?): Boolean = other is FeedProVersion

    override fun hashCode(): Int = viewType.ordinal
}
