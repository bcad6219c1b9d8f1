/*
 * Implements FeedRepository by handing each request straight to DnevnikApi and returning its
 * Single unchanged, so scheduling, retries and error handling are left to whoever subscribes.
 */
package ru.jaltatec.app.ui.main.sections.feed.repositories

import io.reactivex.Single

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.responses.AdsIndicatorsWrapper
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.MarkDetailsResponse
import ru.jaltatec.app.core.networking.responses.UserFeedResponse

class RemoteFeedRepository(val api: DnevnikApi) : FeedRepository {

    /**
     * Starts as null and no method of this class assigns it, so readers see only what other code
     * stores here.
     */
    override var lastFeedResponse: UserFeedResponse? = null

    override fun getFeed(
        token: String,
        personId: Long,
        groupId: Long,
        date: Long
    ): Single<UserFeedResponse> {
        return api.getUserFeed(token, groupId, personId)
    }

    override fun getMarkDetails(
        token: String,
        personId: Long,
        groupId: Long,
        markId: Long
    ): Single<MarkDetailsResponse> {
        return api.getMarksDetails(token, personId, groupId, markId)
    }

    /**
     * The ad ids are sent as the wrapper object itself, while viewed marks below go out as a plain
     * array of ids.
     */
    override fun markAdsAsViewed(
        token: String,
        personId: Long,
        ids: AdsIndicatorsWrapper
    ): Single<BaseResponse> {
        return api.sendAdsViewEvent(token, personId, ids)
    }

    override fun markMarksAsViewed(
        token: String,
        personId: Long,
        marksIds: Array<Long>
    ): Single<BaseResponse> {
        return api.sendRecentMarksViewEvent(token, personId, marksIds)
    }

}
