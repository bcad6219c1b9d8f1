package ru.jaltatec.app.core.networking.wrappers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.feedScreen.FeedElement
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * An advertising banner of the feed. maxShowCount limits how many times one banner id is shown;
 * null means no limit.
 */
@SerialName("Banner")
@Serializable
data class FeedBanner(val content: Content) : FeedItem(), FeedElement {

    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.FEED_BANNER

    @Serializable
    data class Content(
        val id: String? = null,
        val imageUrl: String? = null,
        val url: String? = null,
        val maxShowCount: Int? = null
    ) : java.io.Serializable
}
