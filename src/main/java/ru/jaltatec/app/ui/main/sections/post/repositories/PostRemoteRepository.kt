/*
 * Implements PostRepository by forwarding every call, with its arguments unchanged, to the
 * DnevnikApi it is given, and returns the API's Single as is. Threading and error handling are
 * left to the caller's subscription. Several methods map onto API calls with other names: the post
 * list and comments go to the ads calls, addComment goes to sendMessage, and markAsViewed goes to
 * sendAdsViewEvent.
 */
package ru.jaltatec.app.ui.main.sections.post.repositories

import io.reactivex.Single

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.feedScreen.LikesResponse
import ru.jaltatec.app.core.networking.requests.AddCommentRequest
import ru.jaltatec.app.core.networking.requests.LikesRequest
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.PostCommentsResponse
import ru.jaltatec.app.core.networking.responses.PostIndicatorsWrapper
import ru.jaltatec.app.core.networking.responses.PostResponse
import ru.jaltatec.app.core.networking.responses.PostsResponse
import ru.jaltatec.app.core.networking.responses.SendMessageResponse

/**
 * Passes each call straight to DnevnikApi.
 */
class PostRemoteRepository(val api: DnevnikApi) : PostRepository {

    override fun getPost(topicEventKey: String, postId: Long): Single<PostResponse> =
        api.getPost(topicEventKey, postId)

    override fun getPosts(personId: Long, schoolId: Long): Single<PostsResponse> =
        api.getAdsList(personId, schoolId)

    /**
     * fromCommentId is the text form of a comment id here, unlike the Long used for replies.
     */
    override fun getComments(eventKey: String, fromCommentId: String, limit: Int): Single<PostCommentsResponse> =
        api.getAdsCommentsList(eventKey, fromCommentId, limit)

    /**
     * Replies are paged under one parent comment, starting from fromCommentId.
     */
    override fun getCommentComments(
        eventKey: String,
        parentCommentId: Long,
        fromCommentId: Long,
        limit: Int
    ): Single<PostCommentsResponse> = api.getCommentCommentsList(eventKey, parentCommentId, fromCommentId, limit)

    override fun addComment(eventKey: String, request: AddCommentRequest): Single<SendMessageResponse> =
        api.sendMessage(eventKey, request)

    override fun markAsViewed(personId: Long, ids: PostIndicatorsWrapper): Single<BaseResponse> =
        api.sendAdsViewEvent(personId, ids)

    override fun setLike(externalId: String, request: LikesRequest): Single<LikesResponse> =
        api.setLike(externalId, request)

    /**
     * Only the id is sent, with no reaction type, unlike setLike.
     */
    override fun removeLike(externalId: String): Single<LikesResponse> = api.removeLike(externalId)

    /**
     * Works on a club id, not on the post itself.
     */
    override fun clubUnsubscribe(clubId: Long): Single<BaseResponse> = api.clubUnsubscribe(clubId)
}
