/*
 * Fetches, posts and acknowledges announcements and their comment threads by forwarding to
 * DnevnikApi and reshaping its post-based answers into announcement types. Both comment-list calls
 * share one private mapper, so top-level threads and replies come back in the same
 * AdsCommentsResponse shape.
 */
package ru.jaltatec.app.ui.main.sections.communication.ads.repositories

import io.reactivex.Single
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.requests.AddCommentRequest
import ru.jaltatec.app.core.networking.responses.Ads
import ru.jaltatec.app.core.networking.responses.AdsCommentsResponse
import ru.jaltatec.app.core.networking.responses.AdsIndicatorsWrapper
import ru.jaltatec.app.core.networking.responses.AdsResponse
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.Comment
import ru.jaltatec.app.core.networking.responses.PostCommentsResponse
import ru.jaltatec.app.core.networking.responses.PostIndicator
import ru.jaltatec.app.core.networking.responses.PostIndicatorsWrapper
import ru.jaltatec.app.core.networking.responses.Post
import ru.jaltatec.app.core.networking.responses.SendMessageResponse

/**
 * Thin adapter over DnevnikApi: each method passes its arguments through, with no caching or
 * retry, so errors surface in the returned Single. The token is not sent (the API reads it from
 * the Access-Token header); post-shaped answers are mapped to the announcement types.
 */
class AdsRemoteRepository(val api: DnevnikApi) : AdsRepository {

    override fun addComment(
        token: String,
        message: String,
        eventKey: String,
        parentCommentId: String?,
        eventSign: String,
        eventUrl: String
    ): Single<SendMessageResponse> {
        // Only the event key goes as its own argument; the other fields are bundled into one
        // request body, and a null parentCommentId is passed unchanged.
        return api.sendMessage(eventKey, AddCommentRequest(message, parentCommentId, eventSign, eventUrl))
    }

    override fun getAdsCommentsList(
        token: String,
        event: String,
        fromCommentId: String,
        limit: Int
    ): Single<AdsCommentsResponse> {
        // The API answers with PostCommentsResponse, converted by toAdsComments below.
        return api.getAdsCommentsList(event, fromCommentId, limit).map { it.toAdsComments() }
    }

    override fun getAdsList(
        token: String,
        personId: Long,
        schoolId: Long
    ): Single<AdsResponse> {
        // Missing fields get defaults: a null unreadCount becomes 0 and a null posts list becomes
        // empty, so a reply with neither yields AdsResponse(0, emptyList()).
        return api.getAdsList(personId, schoolId)
            .map { AdsResponse(it.unreadCount ?: 0, it.posts?.map { post -> Ads.from(post) } ?: emptyList()) }
    }

    override fun getCommentCommentsList(
        token: String,
        event: String,
        parentCommentId: Long,
        fromCommentId: Long,
        limit: Int
    ): Single<AdsCommentsResponse> {
        // Reply threads take Long ids here, unlike the String ids of the top-level call, but use
        // the same mapper.
        return api.getCommentCommentsList(event, parentCommentId, fromCommentId, limit).map { it.toAdsComments() }
    }

    override fun markAdsAsViewed(
        token: String,
        personId: Long,
        notificationIds: AdsIndicatorsWrapper
    ): Single<BaseResponse> {
        return api.sendAdsViewEvent(
            personId,
            PostIndicatorsWrapper(notificationIds.ids.map {
                // The type is matched by enum constant name, and valueOf throws
                // IllegalArgumentException on a name Post.NotificationType lacks; this runs while
                // the request is built, before any Single exists.
                PostIndicator(it.id, it.eventKey, Post.NotificationType.valueOf(it.type.name))
            }.toTypedArray())
        )
    }

    /**
     * Here a null comments list stays null rather than becoming empty, and each comment is
     * converted by Comment.from.
     */
    private fun PostCommentsResponse.toAdsComments() = AdsCommentsResponse(
        eventKey,
        currentUser,
        hasPrevious,
        comments?.map { Comment.from(it) },
        participants
    )
}
