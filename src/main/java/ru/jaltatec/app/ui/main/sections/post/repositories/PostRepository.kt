/*
 * Declares the post operations used by the post details screen, each returning a Single with one
 * response. Comments are read in pages: getComments reads top-level comments, and
 * getCommentComments reads replies under one parent. Both start from a comment id and take a
 * limit.
 */
package ru.jaltatec.app.ui.main.sections.post.repositories

import io.reactivex.Single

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
 * Announcements and posts with their comment threads and reactions.
 */
interface PostRepository {
    fun getPost(topicEventKey: String, postId: Long): Single<PostResponse>
    fun getPosts(personId: Long, schoolId: Long): Single<PostsResponse>
    /**
     * limit is the page size requested, and fromCommentId is where the page starts.
     */
    fun getComments(eventKey: String, fromCommentId: String, limit: Int): Single<PostCommentsResponse>
    fun getCommentComments(
        eventKey: String,
        parentCommentId: Long,
        fromCommentId: Long,
        limit: Int
    ): Single<PostCommentsResponse>
    fun addComment(eventKey: String, request: AddCommentRequest): Single<SendMessageResponse>
    /**
     * ids wraps the indicators of the posts to mark as read for that person.
     */
    fun markAsViewed(personId: Long, ids: PostIndicatorsWrapper): Single<BaseResponse>
    /**
     * setLike sends a reaction type in the request, and removeLike clears the user's reaction for
     * the same externalId.
     */
    fun setLike(externalId: String, request: LikesRequest): Single<LikesResponse>
    fun removeLike(externalId: String): Single<LikesResponse>
    /**
     * The result is a bare BaseResponse with no updated post.
     */
    fun clubUnsubscribe(clubId: Long): Single<BaseResponse>
}
