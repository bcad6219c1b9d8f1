/*
 * Implements AdsRepository by passing each of its five calls, with arguments unchanged, to the API
 * object from the inherited getDnevnikApi(). It returns that API's RxJava Single as is. Nothing is
 * cached, mapped or retried here, so errors reach subscribers directly.
 */
package ru.jaltatec.app.ui.main.sections.ads.repositories

import io.reactivex.Single
import ru.jaltatec.app.core.networking.RemoteRepository
import ru.jaltatec.app.core.networking.responses.AdsCommentsResponse
import ru.jaltatec.app.core.networking.responses.AdsIndicatorsModel
import ru.jaltatec.app.core.networking.responses.AdsResponse
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.SendMessageResponse

class RemoteAdsRepository : RemoteRepository(), AdsRepository {

    override fun getAdsList(token: String, personId: Long, schoolId: Long): Single<AdsResponse> {
        return getDnevnikApi().getAdsList(token, personId, schoolId)
    }

    override fun getAdsCommentsList(token: String, event: String, fromCommentId: String, limit: Int): Single<AdsCommentsResponse> {
        return getDnevnikApi().getAdsCommentsList(token, event, fromCommentId, limit)
    }

    override fun getCommentCommentsList(token: String, event: String, parentCommentId: Long, fromCommentId: Long, limit: Int): Single<AdsCommentsResponse> {
        return getDnevnikApi().getCommentCommentsList(token, event, parentCommentId, fromCommentId ,limit)
    }

    /**
     * Delegates to the API's sendAdsViewEvent, so the ids travel inside one AdsIndicatorsModel
     * rather than as separate arguments.
     */
    override fun markAdsAsViewed(token: String, personId: Long, notificationIds: AdsIndicatorsModel): Single<BaseResponse> {
        return getDnevnikApi().sendAdsViewEvent(token, personId, notificationIds)
    }

    /**
     * A null parentCommentId goes to sendMessage unchanged; this layer does not tell top-level
     * comments from replies.
     */
    override fun addComment(token: String, message: String, eventKey: String, parentCommentId: String?, eventSign: String, eventUrl: String): Single<SendMessageResponse> {
        return getDnevnikApi().sendMessage(token, message, eventKey, parentCommentId, eventSign, eventUrl)
    }

}
