/*
 * Implements AdsRepository by passing each call straight to dnevnikApi, which comes from
 * RemoteRepository. The Rx Single it returns is handed back without caching, mapping or error
 * handling, so any threading and subscription are left to the caller. Every method takes the
 * access token as an argument and does not read it from storage.
 */
package ru.jaltatec.app.ui.main.sections.communication.ads.repositories

import io.reactivex.Single
import ru.jaltatec.app.core.networking.RemoteRepository
import ru.jaltatec.app.core.networking.responses.AdsCommentsResponse
import ru.jaltatec.app.core.networking.responses.AdsIndicatorsWrapper
import ru.jaltatec.app.core.networking.responses.AdsResponse
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.SendMessageResponse

class RemoteAdsRepository : RemoteRepository(), AdsRepository {
    override fun getAdsList(
        token: String,
        personId: Long,
        schoolId: Long
    ): Single<AdsResponse> {
        return dnevnikApi.getAdsList(token, personId, schoolId)
    }

    override fun markAdsAsViewed(
        token: String,
        personId: Long,
        notificationIds: AdsIndicatorsWrapper
    ): Single<BaseResponse> {
        return dnevnikApi.sendAdsViewEvent(token, personId, notificationIds)
    }

    /**
     * The event's comments are paged by sending the last seen comment id and a limit.
     */
    override fun getAdsCommentsList(
        token: String,
        event: String,
        fromCommentId: String,
        limit: Int
    ): Single<AdsCommentsResponse> {
        return dnevnikApi.getAdsCommentsList(token, event, fromCommentId, limit)
    }

    /**
     * Replies under one parent comment are paged the same way, except that the ids here are
     * numeric.
     */
    override fun getCommentCommentsList(
        token: String,
        event: String,
        parentCommentId: Long,
        fromCommentId: Long,
        limit: Int
    ): Single<AdsCommentsResponse> {
        return dnevnikApi.getCommentCommentsList(token, event, parentCommentId, fromCommentId, limit)
    }

    override fun addComment(
        token: String,
        message: String,
        eventKey: String,
        parentCommentId: String?,
        eventSign: String,
        eventUrl: String
    ): Single<SendMessageResponse> {
        // parentCommentId may be null. The event key, sign and URL are forwarded to sendMessage
        // unchanged.
        return dnevnikApi.sendMessage(token, message, eventKey, parentCommentId, eventSign, eventUrl)
    }
}
