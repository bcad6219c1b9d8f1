package ru.jaltatec.app.core.networking.responses

import android.content.Context
import android.content.Intent

import ru.jaltatec.app.core.networking.models.Attachment
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * An announcement of the school as the announcements list shows it. createdDateTime is in
 * seconds; isReaded is false for announcements the user has not opened yet.
 */
data class Ads(
    val id: Long? = null,
    val type: NotificationType = NotificationType.Notification,
    val eventKey: String? = null,
    val topicEventKey: String? = null,
    val eventSign: String? = null,
    val eventUrl: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val text: String? = null,
    val fio: String? = null,
    val authorImageUrl: String? = null,
    val createdDateTime: Long? = null,
    val previewUrl: String? = null,
    val commentsCount: Int? = null,
    val files: List<Attachment>? = null,
    var isReaded: Boolean? = null
) : FeedItem(), java.io.Serializable {

    enum class NotificationType {
        Notification,
        Post
    }

    override val itemId: Long
        get() = id ?: 0

    override val viewType: ViewType
        get() = ViewType.POST

    /** Posts are read by their topic key, notifications by their own key. */
    val eventKeyForRead: String?
        get() = when (type) {
            NotificationType.Post -> topicEventKey
            else -> eventKey
        }

    val authorInitials: String
        get() = fio
            ?.split(" ")
            ?.filter { it.isNotBlank() }
            ?.take(2)
            ?.joinToString("") { it.first().uppercase() }
            ?: ""

    fun hasComments(): Boolean = (commentsCount ?: 0) > 0

    /**
     * Tells the app's screens (new-content badges) that this announcement was viewed.
     */
    fun sendViewEventBroadcast(context: Context) {
        context.sendBroadcast(
            Intent(ACTION_ADS_VIEWED)
                .setPackage(context.packageName)
                .putExtra(EXTRA_ADS_ID, id)
        )
    }

    companion object {
        const val ACTION_ADS_VIEWED = "ru.jaltatec.app.action.ADS_VIEWED"
        const val EXTRA_ADS_ID = "adsId"

        /**
         * An entry of the notifications endpoint (Post) in the announcement form.
         */
        fun from(post: Post): Ads = Ads(
            id = post.id,
            type = when (post.type) {
                Post.NotificationType.Post -> NotificationType.Post
                else -> NotificationType.Notification
            },
            eventKey = post.eventKey,
            topicEventKey = post.topicEventKey,
            eventSign = post.eventSign,
            eventUrl = post.eventUrl,
            title = post.title,
            subtitle = post.subtitle,
            text = post.text,
            fio = post.authorName,
            authorImageUrl = post.authorImageUrl,
            createdDateTime = post.createdDateTime?.toEpochSecond(),
            previewUrl = post.previewUrl,
            commentsCount = post.commentsCount,
            files = post.attachmentFiles,
            isReaded = post.isNew?.not()
        )
    }
}
