/*
 * Provides feed and mark details data. Requests such as getFeed, getMarkDetails, likes, viewed
 * markers and club membership return RxJava Singles, each of which emits one result or an error.
 * The update methods and the banner counters return their results directly.
 */
package ru.jaltatec.app.ui.main.sections.feed.repositories

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import ru.jaltatec.app.core.networking.feedScreen.LikesResponse
import ru.jaltatec.app.core.networking.feedScreen.UserFeedResponse
import ru.jaltatec.app.core.networking.gradesScreen.RecentMark
import ru.jaltatec.app.core.networking.markDetailsScreen.MarkDetailsResponse
import ru.jaltatec.app.core.networking.requests.CommunityTypesRequest
import ru.jaltatec.app.core.networking.requests.LikesRequest
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.Post
import ru.jaltatec.app.core.networking.responses.PostIndicatorsWrapper

interface FeedRepository {

    /**
     * A BehaviorSubject gives its latest value to each new subscriber. Because the property is a
     * var, replacing it leaves current subscribers attached to the old subject.
     */
    var lastMarkDetailsSubject: BehaviorSubject<MarkDetailsResponse>
    var lastFeedResponseSubject: BehaviorSubject<UserFeedResponse>

    fun getMarkDetails(personId: Long, groupId: Long, markId: Long): Single<MarkDetailsResponse>

    fun updateRecentMark(recentMark: RecentMark)
    fun updateMarksIndicators(newMarksIds: List<Long>)

    fun getFeed(personId: Long,
                groupId: Long,
                date: Long): Single<UserFeedResponse>

    fun updateLikes(likesResponse: LikesResponse, postId: Long)

    fun updatePost(post: Post)
    fun clubUnsubscribe(publicClubId: Long): Single<BaseResponse>
    fun markMarksAsViewed(
        personId: Long,
        marksIds: Array<Long>
    ): Single<BaseResponse>
    fun markAdsAsViewed(
        personId: Long,
        ids: PostIndicatorsWrapper
    ): Single<BaseResponse>
    fun setLike(externalId: String, likesRequest: LikesRequest): Single<LikesResponse>
    fun removeLike(externalId: String): Single<LikesResponse>
    fun joinClub(clubId: Long): Single<BaseResponse>
    fun refuseClubJoin(clubId: Long): Single<BaseResponse>
    /**
     * Works with incBannerShownCount as a counter for each bannerId, and both methods answer
     * synchronously rather than through a Single.
     */
    fun getBannerShownCount(bannerId: String): Int
    fun incBannerShownCount(bannerId: String)
    fun joinClubsAutoSubscription(communityTypes: CommunityTypesRequest): Single<BaseResponse>
    fun refuseClubsAutoSubscription(): Single<BaseResponse>
    fun trackOnBoardingShown(onboardingId: String, userId: Long): Single<BaseResponse>

}
