package ru.jaltatec.app.ui.main.sections.feed.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.feedScreen.FeedElement
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * An invitation to join a club, sent by another user; it can be accepted or refused.
 */
@SerialName("ClubInvitation")
@Serializable
data class FeedClubInvitationItem(
    val invitationId: Long? = null,
    val inviter: Inviter? = null,
    val club: Club? = null
) : FeedItem(), FeedElement {
    override val itemId: Long
        get() = invitationId ?: hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.FEED_CLUB_INVITATION

    /**
     * sex is "Female" or "Male".
     */
    @Serializable
    data class Inviter(
        val name: String? = null,
        val sex: String? = null
    ) : java.io.Serializable

    @Serializable
    data class Club(
        val id: Long? = null,
        val name: String? = null
    ) : java.io.Serializable
}
