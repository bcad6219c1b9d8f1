package ru.jaltatec.app.ui.main.sections.feed.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.feedScreen.FeedElement
import ru.jaltatec.app.core.networking.models.AskTeacher
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * "Ask the teacher" card of the feed; the card itself is the content of the element.
 */
@SerialName("AskTeacher")
@Serializable
data class FeedAskTeacherWrapper(
    @SerialName("content") val askTeacher: AskTeacher? = null
) : FeedItem(), FeedElement {
    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.FEED_ASK_TEACHER
}
