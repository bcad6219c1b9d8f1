package ru.jaltatec.app.ui.main.sections.communication.ads.repositories

import io.reactivex.Single

import ru.jaltatec.app.core.networking.responses.AdsCommentsResponse
import ru.jaltatec.app.core.networking.responses.AdsIndicatorsWrapper
import ru.jaltatec.app.core.networking.responses.AdsResponse
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.SendMessageResponse

/**
 * Announcements of the communication tab. The callers still pass the access token first; the
 * API takes it from the Access-Token header, so implementations may ignore it.
 */
interface AdsRepository {
    fun addComment(
        token: String,
        message: String,
        eventKey: String,
        parentCommentId: String?,
        eventSign: String,
        eventUrl: String
    ): Single<SendMessageResponse>

    fun getAdsCommentsList(token: String, event: String, fromCommentId: String, limit: Int): Single<AdsCommentsResponse>

    fun getAdsList(token: String, personId: Long, schoolId: Long): Single<AdsResponse>

    fun getCommentCommentsList(
        token: String,
        event: String,
        parentCommentId: Long,
        fromCommentId: Long,
        limit: Int
    ): Single<AdsCommentsResponse>

    fun markAdsAsViewed(token: String, personId: Long, notificationIds: AdsIndicatorsWrapper): Single<BaseResponse>
}
