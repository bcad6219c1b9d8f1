/*
 * Wraps the api for the feed screens and keeps the latest feed and mark details responses in two
 * BehaviorSubjects that new subscribers receive at once. Successful feed and details calls emit
 * into those subjects. The update methods read the cached feed, build a changed copy and emit it,
 * and do nothing before a feed is cached. Action calls such as likes, club joins and view events
 * only return the api Single, leaving the caller to apply the result.
 */
package ru.jaltatec.app.ui.main.sections.feed.repositories

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.feedScreen.LikesResponse
import ru.jaltatec.app.core.networking.feedScreen.UserFeedResponse
import ru.jaltatec.app.core.networking.gradesScreen.RecentMark
import ru.jaltatec.app.core.networking.markDetailsScreen.MarkDetailsResponse
import ru.jaltatec.app.core.networking.requests.CommunityTypesRequest
import ru.jaltatec.app.core.networking.requests.LikesRequest
import ru.jaltatec.app.core.networking.requests.RecentMarksViewEventRequest
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.Post
import ru.jaltatec.app.core.networking.responses.PostIndicatorsWrapper
import ru.jaltatec.app.core.networking.wrappers.FeedPostWrapper
import ru.jaltatec.app.core.networking.wrappers.OnBoardingTrackWrapper
import ru.jaltatec.app.core.storage.SettingsRepository

/**
 * Feed calls go to the api; the last feed and mark details responses are kept in the subjects, and
 * local changes (viewed marks, likes, posts) are applied to the cached feed and emitted again.
 */
class FeedRepositoryImpl(
    val api: DnevnikApi,
    val settingsRepository: SettingsRepository
) : FeedRepository {

    /**
     * Declared var, so a caller may replace a subject; earlier subscribers stay on the old one.
     */
    override var lastMarkDetailsSubject: BehaviorSubject<MarkDetailsResponse> = BehaviorSubject.create()
    override var lastFeedResponseSubject: BehaviorSubject<UserFeedResponse> = BehaviorSubject.create()

    override fun getMarkDetails(personId: Long, groupId: Long, markId: Long): Single<MarkDetailsResponse> {
        // Emits only after a successful response and only once the Single is subscribed; a failed
        // call leaves the previous value in place.
        return api.getMarksDetails(personId, groupId, markId).doOnSuccess {
            lastMarkDetailsSubject.onNext(it)
        }
    }

    override fun updateRecentMark(recentMark: RecentMark) {
        // Does nothing until a feed is cached
        val feed = lastFeedResponseSubject.value ?: return
        // Matches by recentMark id. A wrapper with no recentMark matches only when the given
        // mark's id is also null.
        val recentMarks = feed.recentMarks?.map { wrapper ->
            if (wrapper.recentMark?.id == recentMark.id) wrapper.copy(recentMark = recentMark) else wrapper
        }
        lastFeedResponseSubject.onNext(feed.copy(recentMarks = recentMarks))
    }

    override fun updateMarksIndicators(newMarksIds: List<Long>) {
        val feed = lastFeedResponseSubject.value ?: return
        var changed = false
        feed.recentMarks?.forEach { wrapper ->
            val recentMark = wrapper.recentMark ?: return@forEach
            // Only marks with a known flag that disagrees with the list of new ids are toggled
            if (recentMark.isNew != null && recentMark.isNew != newMarksIds.contains(recentMark.firstMark?.id)) {
                // The flags change on the cached objects themselves, so the shallow copy below
                // carries them, and subscribers receive a new feed object.
                recentMark.isNew = !recentMark.isNew!!
                changed = true
            }
        }
        if (changed) lastFeedResponseSubject.onNext(feed.copy())
    }

    override fun getFeed(personId: Long, groupId: Long, date: Long): Single<UserFeedResponse> {
        return api.getUserFeed(groupId, personId).doOnSuccess {
            lastFeedResponseSubject.onNext(it)
        }
    }

    override fun updateLikes(likesResponse: LikesResponse, postId: Long) {
        val feed = lastFeedResponseSubject.value ?: return
        // Only posts wrapped in FeedPostWrapper are searched; with no matching post or no cached
        // feed, the likes are dropped.
        val post = feed.feed?.filterIsInstance<FeedPostWrapper>()?.firstOrNull { it.content.id == postId }?.content ?: return
        // A changed copy, not the shown post changed in place, so that the list sees the change
        updatePost(post.copy(likes = post.likes?.copy(
            iconsVotes = likesResponse.iconsVotes,
            userVote = likesResponse.userVote,
            countWithoutUser = likesResponse.countWithoutUser
        )))
    }

    override fun updatePost(post: Post) {
        val feed = lastFeedResponseSubject.value ?: return
        // Every wrapper with a matching post id is replaced, and the other elements keep their
        // order.
        val elements = feed.feed?.map { element ->
            if (element is FeedPostWrapper && element.content.id == post.id) element.copy(content = post) else element
        }
        lastFeedResponseSubject.onNext(feed.copy(feed = elements))
    }

    override fun clubUnsubscribe(publicClubId: Long): Single<BaseResponse> {
        return api.clubUnsubscribe(publicClubId)
    }

    override fun markMarksAsViewed(personId: Long, marksIds: Array<Long>): Single<BaseResponse> {
        // The ids go out as one request list in array order.
        return api.sendRecentMarksViewEvent(personId, RecentMarksViewEventRequest(marksIds.toList()))
    }

    override fun markAdsAsViewed(personId: Long, ids: PostIndicatorsWrapper): Single<BaseResponse> {
        return api.sendAdsViewEvent(personId, ids)
    }

    override fun setLike(externalId: String, likesRequest: LikesRequest): Single<LikesResponse> {
        return api.setLike(externalId, likesRequest)
    }

    override fun removeLike(externalId: String): Single<LikesResponse> {
        return api.removeLike(externalId)
    }

    override fun joinClub(clubId: Long): Single<BaseResponse> {
        return api.joinClub(clubId)
    }

    override fun refuseClubJoin(clubId: Long): Single<BaseResponse> {
        return api.refuseJoinClub(clubId)
    }

    override fun getBannerShownCount(bannerId: String): Int {
        // Shown counts are read from and written to settingsRepository, not kept in this class.
        return settingsRepository.getBannerShownCount(bannerId)
    }

    override fun incBannerShownCount(bannerId: String) {
        settingsRepository.incBannerShownCount(bannerId)
    }

    override fun joinClubsAutoSubscription(communityTypes: CommunityTypesRequest): Single<BaseResponse> {
        return api.joinClubsAutoSubscription(communityTypes)
    }

    override fun refuseClubsAutoSubscription(): Single<BaseResponse> {
        return api.refuseClubsAutoSubscription()
    }

    override fun trackOnBoardingShown(onboardingId: String, userId: Long): Single<BaseResponse> {
        return api.trackOnBoardingShown(OnBoardingTrackWrapper(onboardingId, userId))
    }
}
