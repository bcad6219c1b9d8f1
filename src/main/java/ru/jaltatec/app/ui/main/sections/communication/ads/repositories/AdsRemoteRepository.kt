package ru.jaltatec.app.ui.main.sections.communication.ads.repositories

import io.reactivex.Single
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.responses.AdsCommentsResponse
import ru.jaltatec.app.core.networking.responses.AdsIndicatorsWrapper
import ru.jaltatec.app.core.networking.responses.AdsResponse
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.SendMessageResponse

/**
 * Thin adapter over DnevnikApi: each method passes its arguments straight through, with no
 * caching, retry or mapping, so errors surface in the returned Single.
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
        // parentCommentId may be null and is forwarded as is.
        return api.sendMessage(token, message, eventKey, parentCommentId, eventSign, eventUrl)
    }

    override fun getAdsCommentsList(
        token: String,
        event: String,
        fromCommentId: String,
        limit: Int
    ): Single<AdsCommentsResponse> {
        return api.getAdsCommentsList(token, event, fromCommentId, limit)
    }

    override fun getAdsList(
        token: String,
        personId: Long,
        schoolId: Long
    ): Single<AdsResponse> {
        return api.getAdsList(token, personId, schoolId)
    }

    /**
     * Here the comment ids are Long, while getAdsCommentsList takes fromCommentId as a String.
     */
    override fun getCommentCommentsList(
        token: String,
        event: String,
        parentCommentId: Long,
        fromCommentId: Long,
        limit: Int
    ): Single<AdsCommentsResponse> {
        return api.getCommentCommentsList(token, event, parentCommentId, fromCommentId, limit)
    }

    override fun markAdsAsViewed(
        token: String,
        personId: Long,
        notificationIds: AdsIndicatorsWrapper
    ): Single<BaseResponse> {
        // Viewed marks go through sendAdsViewEvent, not a method named after markAdsAsViewed.
        return api.sendAdsViewEvent(token, personId, notificationIds)
    }

}
