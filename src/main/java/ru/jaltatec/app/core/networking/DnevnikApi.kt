/*
 * Declares the Retrofit contract for the mobile backend. Each method maps to one HTTP request:
 * @Path and @Query arguments go into the URL, and @Body objects are serialized by whatever
 * converter the Retrofit instance was built with. Calls return an RxJava Single, which emits the
 * decoded response once or fails, or a Completable, which keeps only success or failure. No
 * request is sent until subscription. The endpoints cover credential and ESIA login with task
 * polling, diary, marks and ratings, posts, comments and likes, push settings, clubs, chat, child
 * tracking zones, and subscriptions.
 */
package ru.jaltatec.app.core.networking

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import ru.jaltatec.app.core.networking.feedScreen.LikesResponse
import ru.jaltatec.app.core.networking.feedScreen.UserFeedResponse
import ru.jaltatec.app.core.networking.gradesScreen.MarksResponse
import ru.jaltatec.app.core.networking.markDetailsScreen.MarkDetailsResponse
import ru.jaltatec.app.core.networking.models.LoginData
import ru.jaltatec.app.core.networking.models.Zone
import ru.jaltatec.app.core.networking.profileScreen.ActivateGroupCodeResponse
import ru.jaltatec.app.core.networking.profileScreen.FaqResponse
import ru.jaltatec.app.core.networking.profileScreen.PushSettingChangeResponse
import ru.jaltatec.app.core.networking.profileScreen.PushSettingsResponse
import ru.jaltatec.app.core.networking.ratingCommonScreen.group.RatingGroupResponse
import ru.jaltatec.app.core.networking.ratingCommonScreen.personal.RatingPersonalResponse
import ru.jaltatec.app.core.networking.requests.AddCommentRequest
import ru.jaltatec.app.core.networking.requests.CommunityTypesRequest
import ru.jaltatec.app.core.networking.requests.FullScreenBannerShownRequest
import ru.jaltatec.app.core.networking.requests.GroupCodeRequest
import ru.jaltatec.app.core.networking.requests.LikesRequest
import ru.jaltatec.app.core.networking.requests.RecentMarksViewEventRequest
import ru.jaltatec.app.core.networking.requests.SendDeviceTokenRequest
import ru.jaltatec.app.core.networking.requests.SendTestNotificationRequest
import ru.jaltatec.app.core.networking.requests.SetPushSettingRequest
import ru.jaltatec.app.core.networking.requests.SetScheduleCompleteRequest
import ru.jaltatec.app.core.networking.requests.ValidatePaymentRequest
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.DayBookResponse
import ru.jaltatec.app.core.networking.responses.FinalMarksResponse
import ru.jaltatec.app.core.networking.responses.LessonCompleteResponse
import ru.jaltatec.app.core.networking.responses.LessonDetailsResponse
import ru.jaltatec.app.core.networking.responses.LoginResponse
import ru.jaltatec.app.core.networking.responses.PostCommentsResponse
import ru.jaltatec.app.core.networking.responses.PostIndicatorsWrapper
import ru.jaltatec.app.core.networking.responses.PostResponse
import ru.jaltatec.app.core.networking.responses.PostsResponse
import ru.jaltatec.app.core.networking.responses.RatingBySubjectResponse
import ru.jaltatec.app.core.networking.responses.SendMessageResponse
import ru.jaltatec.app.core.networking.responses.SubjectDetailsResponse
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse
import ru.jaltatec.app.core.networking.responses.UploadResponse
import ru.jaltatec.app.core.networking.responses.UserAvatarResponse
import ru.jaltatec.app.core.networking.responses.UserContextResponse
import ru.jaltatec.app.core.networking.trackerScreens.BindChildResponse
import ru.jaltatec.app.core.networking.trackerScreens.ChildInfoResponse
import ru.jaltatec.app.core.networking.trackerScreens.ChildrenLocationHistoryResponse
import ru.jaltatec.app.core.networking.trackerScreens.CreateZoneResponse
import ru.jaltatec.app.core.networking.wrappers.OnBoardingTrackWrapper
import ru.jaltatec.chat.data.responses.ChatContextResponse
import ru.jaltatec.chat.data.responses.ChatCredsResponse
import ru.jaltatec.chat.data.responses.ChatsResponse
import ru.jaltatec.chat.data.responses.ContactsResponse
import ru.jaltatec.chat.data.responses.JidsWrapper
import ru.jaltatec.esiaauthorizator.data.EsiaCredentials
import ru.jaltatec.esiaauthorizator.data.EsiaLoginResponse
import ru.jaltatec.esiaauthorizator.data.EsiaRegionsResponse
import ru.jaltatec.esiaauthorizator.data.LinkedUsersResponse
import ru.jaltatec.esiaauthorizator.data.TaskStatus
import ru.jaltatec.esiaauthorizator.data.wrappers.EsiaTaskWrapper

/**
 * This value is interpolated into every DnevnikApi path except the task status one, so changing it
 * changes the version segment of all those requests at once. It must be a compile-time const
 * because Retrofit annotation arguments accept only constants.
 */
const val apiVersion = "v8.0"
/**
 * Returns a fixed comma-separated string of scope names. As a function rather than a const, it
 * cannot be used inside the annotation paths below.
 */
fun getScope() = "Schools,Relatives,EduGroups,Lessons,marks,EduWorks,Avatar"

/**
 * Retrofit generates the implementation at runtime, so each method's annotations and return type
 * must match the converter and RxJava call adapter registered on the Retrofit instance.
 */
interface DnevnikApi {

    /**
     * Login service
     */
    @Headers("Accept: application/json")
    @POST("/mobile/$apiVersion/authorizations/bycredentials")
    fun login(@Body credential: LoginData): Single<LoginResponse>

    /**
     * Esia login
     */
    @POST("/mobile/$apiVersion/authorizations/esia/")
    fun authorizationEsiaInfo(@Body esiaCredentials: EsiaCredentials): Single<EsiaLoginResponse>


    /**
     * Takes no arguments and returns the decoded list of regions for the ESIA login.
     */
    @GET("/mobile/$apiVersion/authorizations/esia/regions")
    fun getAvailableEsiaRegions(): Single<EsiaRegionsResponse>

    /**
     * This is the only path here without the /mobile/apiVersion prefix. The leading slash makes it
     * resolve from the host root, and taskId travels as a URL-encoded query parameter.
     */
    @GET("/task/status")
    fun getEsiaTaskStaus(@Query("taskId") taskId: String): Single<TaskStatus>

    /**
     * Sends the task wrapper in a POST body, whereas getEsiaTaskStaus passes its task id in the
     * query string.
     */
    @POST("/mobile/$apiVersion/authorizations/esia/users/linked")
    fun getLinkedUsers(
        @Body taskWrapper: EsiaTaskWrapper
    ): Single<LinkedUsersResponse>

    /**
     * Activation
     */
    @POST("/mobile/$apiVersion/persons/{personId}/activation")
    fun activate(@Path("personId") personId: Long, @Body credential: LoginData): Single<LoginResponse>

    /**
     * Updates the user's password
     */
    @POST("/mobile/$apiVersion/persons/{personId}/password")
    fun changePassword(@Path("personId") personId: Long, @Body credential: LoginData): Single<LoginResponse>

    /**
     * Deletion is a POST to a .../delete path rather than an HTTP DELETE. fileId is a String while
     * the other three ids are Long, and Retrofit URL-encodes each one into its path segment.
     */
    @POST("/mobile/$apiVersion/persons/{personId}/groups/{groupId}/lessons/{lessonId}/files/{fileId}/delete")
    fun deleteAttachment(
        @Path("personId") personId: Long,
        @Path("groupId") groupId: Long,
        @Path("lessonId") lessonId: Long,
        @Path("fileId") fileId: String
    ): Single<BaseResponse>

    @Multipart
    @POST("/mobile/$apiVersion/persons/{personId}/groups/{groupId}/lessons/{lessonId}/file")
    fun uploadAttachment(
        @Path("personId") personId: Long,
        @Path("groupId") groupId: Long,
        @Path("lessonId") lessonId: Long,
        @Part file: MultipartBody.Part
    ): Single<UploadResponse>

    /**
     * Registers Push token(device)
     */
    @POST("/mobile/$apiVersion/pushNotifications/google/register")
    fun sendDeviceToken(@Body sendDeviceTokenRequest: SendDeviceTokenRequest): Completable

    /**
     * The token goes in the query string, not a body. This call returns a BaseResponse, whereas
     * registration uses a Completable that discards the body.
     */
    @POST("/mobile/$apiVersion/pushNotifications/google/unregister ")
    fun unregisterPushToken(@Query("deviceToken") deviceToken: String): Single<BaseResponse>

    /**
     * Returns the context of one user, addressed by userId rather than personId.
     */
    @GET("/mobile/$apiVersion/users/{userId}/context")
    fun getUserContext(@Path("userId") userId: Long): Single<UserContextResponse>

    /**
     * Personal rating for one person within one group.
     */
    @GET("/mobile/$apiVersion/persons/{personId}/groups/{groupId}/rating")
    fun getRating(@Path("personId") personId: Long, @Path("groupId") groupId: Long): Single<RatingPersonalResponse>

    /**
     * Uses the same person and group path as getRating; only the last segment and the response
     * type differ.
     */
    @GET("/mobile/$apiVersion/persons/{personId}/groups/{groupId}/group-rating")
    fun getGroupRating(@Path("personId") personId: Long, @Path("groupId") groupId: Long): Single<RatingGroupResponse>

    /**
     * Get diary with id [nextId]
     */
    @GET("/mobile/$apiVersion/persons/{personId}/schools/{schoolId}/groups/{groupId}/diary")
    fun getUserDayBook(
        @Path("personId") personId: Long,
        @Path("schoolId") schoolId: Long,
        @Path("groupId") groupId: Long,
        @Query("id") nextId: String, @Query("loadType") type: String
    ): Single<DayBookResponse>

    /**
     * Fetches the avatar for a user; uploadAvatar below posts to the plural avatars path.
     */
    @GET("/mobile/$apiVersion/users/{userId}/avatar")
    fun getUserAvatar(@Path("userId") userId: Long): Single<UserAvatarResponse>

    /**
     * Follows the same unnamed-part multipart convention as uploadAttachment, keyed only by
     * userId.
     */
    @Multipart
    @POST("/mobile/$apiVersion/users/{userId}/avatars")
    fun uploadAvatar(@Path("userId") userId: Long, @Part file: MultipartBody.Part): Single<UploadResponse>

    /**
     * topicEventKey is a String that Retrofit URL-encodes as a single path segment, so a slash
     * inside a key is escaped rather than splitting the path.
     */
    @GET("/mobile/$apiVersion/topic-event-keys/{topicEventKey}/posts/{postId}")
    fun getPost(
        @Path("topicEventKey") topicEventKey: String,
        @Path("postId") postId: Long
    ): Single<PostResponse>

    /**
     * Get comments by topic
     */
    @GET("/mobile/$apiVersion/thread/{event_key}")
    fun getAdsCommentsList(
        @Path("event_key") eventKey: String,
        @Query("fromCommentId") fromId: String,
        @Query("limit") limit: Int
    ): Single<PostCommentsResponse>

    /**
     * Pages replies under one parent comment. Unlike getAdsCommentsList, the fromCommentId cursor
     * is a Long here. The Kotlin parameter is named id, but Retrofit binds it by the annotation
     * name event_key.
     */
    @GET("/mobile/$apiVersion/thread/{event_key}/comment/{parentCommentId}")
    fun getCommentCommentsList(
        @Path("event_key") id: String,
        @Path("parentCommentId") parentCommentId: Long,
        @Query("fromCommentId") fromId: Long,
        @Query("limit") limit: Int
    ): Single<PostCommentsResponse>

    /**
     * Sends no paging arguments, so the list is whatever the server returns in one response.
     */
    @GET("/mobile/$apiVersion/persons/{personId}/schools/{schoolId}/notifications")
    fun getAdsList(
        @Path("personId") personId: Long,
        @Path("schoolId") schoolId: Long
    ): Single<PostsResponse>

    /**
     * The thread is chosen by eventKey in the path, and the comment content travels in the
     * serialized AddCommentRequest body.
     */
    @POST("/mobile/$apiVersion/thread/{eventKey}/comments/create")
    fun sendMessage(
        @Path("eventKey") eventKey: String,
        @Body addCommentRequest: AddCommentRequest
    ): Single<SendMessageResponse>

    /**
     * Takes no arguments and returns the questions grouped by topic.
     */
    @GET("/mobile/$apiVersion/questionsByTopics")
    fun getFaqList(): Single<FaqResponse>

    /**
     * Posts the PostIndicatorsWrapper body for a person, with an explicit JSON Content-Type
     * header.
     */
    @POST("/mobile/$apiVersion/persons/{personId}/notifications/read ")
    @Headers("Content-Type: application/json")
    fun sendAdsViewEvent(
        @Path("personId") personId: Long,
        @Body idWrapper: PostIndicatorsWrapper
    ): Single<BaseResponse>

    /**
     * The Kotlin parameters are declared groupId then personId, the reverse of their order in the
     * path. Retrofit fills placeholders by annotation name, so callers must pass arguments in the
     * Kotlin order.
     */
    @GET("/mobile/$apiVersion/persons/{personId}/groups/{groupId}/important")
    fun getUserFeed(
        @Path("groupId") groupId: Long,
        @Path("personId") personId: Long
    ): Single<UserFeedResponse>

    /**
    * Marks
     */
    @GET("/mobile/$apiVersion/persons/{personId}/groups/{groupId}/periods/{periodId}/periodMarks")
    fun getPersonMarks(
        @Path("personId") personId: Long,
        @Path("groupId") groupId: Long,
        @Path("periodId") periodId: Long
    ): Single<MarksResponse>

    /**
     * Returns the final marks for the whole group, with no period argument, unlike getPersonMarks.
     */
    @GET("/mobile/$apiVersion/persons/{personId}/groups/{groupId}/finalMarks")
    fun getFinalGrades(
        @Path("personId") personId: Long,
        @Path("groupId") groupId: Long
    ): Single<FinalMarksResponse>

    /**
     * All three ids are Long path segments, and markId selects the mark to describe.
     */
    @GET("/mobile/$apiVersion/persons/{personId}/groups/{groupId}/marks/{markId}/markDetails")
    fun getMarksDetails(
        @Path("personId") personId: Long,
        @Path("groupId") groupId: Long,
        @Path("markId") markId: Long
    ): Single<MarkDetailsResponse>

    /**
     * Returns the rating for one subject; it adds a subjectId segment to the person and group path
     * used by getRating.
     */
    @GET("/mobile/$apiVersion/persons/{personId}/groups/{groupId}/subjects/{subjectId}/rating")
    fun getRatingBySubject(
        @Path("personId") personId: Long,
        @Path("groupId") groupId: Long,
        @Path("subjectId") subjectId: Long
    ): Single<RatingBySubjectResponse>

    /**
     * Needs four ids; periodId narrows the details to one period, as in getPersonMarks.
     */
    @GET("/mobile/$apiVersion/persons/{personId}/groups/{groupId}/subjects/{subjectId}/periods/{periodId}/subjectDetails")
    fun getSubjectDetails(
        @Path("personId") personId: Long,
        @Path("groupId") groupId: Long,
        @Path("subjectId") subjectId: Long,
        @Path("periodId") periodId: Long
    ): Single<SubjectDetailsResponse>

    /**
     * Uses the same person, group and lesson path shape as uploadAttachment, ending in
     * lessonDetails.
     */
    @GET("/mobile/$apiVersion/persons/{personId}/groups/{groupId}/lessons/{lessonId}/lessonDetails")
    fun getLessonDetails(
        @Path("personId") personId: Long,
        @Path("groupId") groupId: Long,
        @Path("lessonId") lessonId: Long
    ): Single<LessonDetailsResponse>

    /**
     * locale is inserted as the {culture} segment exactly as the caller passes it, bound by the
     * annotation name rather than the Kotlin name.
     */
    @POST("/mobile/$apiVersion/users/{userId}/cultures/{culture}")
    fun changeLanguage(@Path("userId") userId: Long, @Path("culture") locale: String): Single<BaseResponse>

    /**
     * Likes
     */
    @POST("/mobile/$apiVersion/likes/{externalId}/set")
    fun setLike(
        @Path("externalId") id: String, @Body likesRequest: LikesRequest
    ): Single<LikesResponse>

    /**
     * Unlike setLike, removal sends no body; both calls decode the same LikesResponse.
     */
    @POST("/mobile/$apiVersion/likes/{externalId}/remove")
    fun removeLike(@Path("externalId") id: String): Single<LikesResponse>

    /**
     * The path carries only person and lesson, without a group, and the completion data is in
     * SetScheduleCompleteRequest.
     */
    @POST("/mobile/$apiVersion/persons/{personId}/lessons/{lessonId}/homeworks/complete")
    fun setScheduleComplete(
        @Path("personId") personId: Long,
        @Path("lessonId") lessonId: Long,
        @Body scheduleCompleteRequest: SetScheduleCompleteRequest
    ): Single<LessonCompleteResponse>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root. The matching POST in setPushSetting starts with a slash.
     */
    @GET("mobile/$apiVersion/users/{userId}/pushNotifications/settings")
    fun getPushSettings(
        @Path("userId") userId: Long
    ): Single<PushSettingsResponse>

    /**
     * Uses the same resource as getPushSettings but with POST, sending the change in the body and
     * decoding a PushSettingChangeResponse.
     */
    @POST("/mobile/$apiVersion/users/{userId}/pushNotifications/settings")
    fun setPushSetting(
        @Path("userId") userId: Long,
        @Body setPushSettingRequest: SetPushSettingRequest
    ): Single<PushSettingChangeResponse>

    /**
     * Posts a SendTestNotificationRequest for a person and keeps only the BaseResponse result.
     */
    @POST("/mobile/$apiVersion/persons/{personId}/push")
    fun sendTestNotification(
        @Path("personId") personId: Long,
        @Body sendTestNotificationRequest: SendTestNotificationRequest
    ): Single<BaseResponse>

    /**
     * Sends the viewed-marks data in the body for one person.
     */
    @POST("/mobile/$apiVersion/persons/{personId}/marks/read")
    fun sendRecentMarksViewEvent(
        @Path("personId") personId: Long,
        @Body recentMarksViewEventRequest: RecentMarksViewEventRequest
    ): Single<BaseResponse>


    /**
     * The selected community types travel in the body.
     */
    @POST("/mobile/$apiVersion/clubs-auto-subscription")
    fun joinClubsAutoSubscription(
        @Body communityTypes: CommunityTypesRequest
    ): Single<BaseResponse>

    /**
     * Takes no parameters; Retrofit still sends an empty body for this POST.
     */
    @POST("/mobile/$apiVersion/clubs-auto-subscription/close-widget")
    fun refuseClubsAutoSubscription(
    ): Single<BaseResponse>

    /**
     * POST with only the club id in the path and no body.
     */
    @POST("/mobile/$apiVersion/clubs/{clubId}/apply")
    fun joinClub(
        @Path("clubId") clubId: Long
    ): Single<BaseResponse>

    /**
     * Mirrors joinClub on the same club path, with a decline segment instead of apply.
     */
    @POST("/mobile/$apiVersion/clubs/{clubId}/decline")
    fun refuseJoinClub(
        @Path("clubId") clubId: Long
    ): Single<BaseResponse>

    /**
     * fromJid is sent as a URL-encoded query value.
     */
    @GET("/mobile/$apiVersion/chat/contactlist")
    fun getChatContacts(@Query("fromJid") fromJid: String): Single<ContactsResponse>

    /**
     * Takes no arguments and decodes the same ContactsResponse type as getChatContacts.
     */
    @GET("/mobile/$apiVersion/chat/closecontacts")
    fun getChatCloseContacts(): Single<ContactsResponse>

    /**
     * The JIDs go in a JSON body, which is why this read uses POST.
     */
    @POST("/mobile/$apiVersion/chat/contacts/enrich")
    fun getChats(@Body jidsWrapper: JidsWrapper): Single<ChatsResponse>

    /**
     * Takes no arguments and returns the chat context.
     */
    @GET("/mobile/$apiVersion/chat/context")
    fun getChatContext(): Single<ChatContextResponse>

    /**
     * POST with no body that returns chat credentials.
     */
    @POST("/mobile/$apiVersion/chat/credentials")
    fun getChatCredentials(): Single<ChatCredsResponse>

    /**
     * As a Completable, this call completes on a 2xx status and errors otherwise; any response
     * body is discarded.
     */
    @POST("/mobile/$apiVersion/chat/{chat}/join")
    fun joinGroupChat(@Path("chat") chat: String): Completable

    /**
     * Same Completable behaviour as joinGroupChat, with the leave segment.
     */
    @POST("/mobile/$apiVersion/chat/{chat}/leave")
    fun leaveGroupChat(@Path("chat") chat: String): Completable

    /**
     * Returns the children's location info for a user.
     */
    @GET("/mobile/$apiVersion/tracker/users/{userId}/children/location")
    fun getChildInfo(@Path("userId") userId: Long): Single<ChildInfoResponse>

    /**
     * Uses the same URL and response type as getChildInfo; the updatingStatusState query parameter
     * is the only difference.
     */
    @GET("/mobile/$apiVersion/tracker/users/{userId}/children/location")
    fun updateChildInfo(
        @Path("userId") userId: Long,
        @Query("updatingStatusState") updatingStatusState: String
    ): Single<ChildInfoResponse>

    /**
     * The timestamps are Strings, so the caller chooses their format and Retrofit only URL-encodes
     * them.
     */
    @GET("/mobile/$apiVersion/tracker/users/{userId}/children/{childPersonId}/history")
    fun getChildLocationHistory(
        @Path("userId") userId: Long,
        @Path("childPersonId") childPersonId: Long,
        @Query("fromTimestamp") fromTimestamp: String,
        @Query("toTimestamp") toTimestamp: String
    ): Single<ChildrenLocationHistoryResponse>

    /**
     * Fetches a bind code for one child; the Kotlin name childId is bound to the {childPersonId}
     * placeholder.
     */
    @GET("/mobile/$apiVersion/tracker/users/{userId}/children/{childPersonId}/code")
    fun getChildBindCode(
        @Path("userId") userId: Long,
        @Path("childPersonId") childId: Long
    ): Single<BindChildResponse>

    /**
     * The Zone model is serialized as the body, and the server's answer comes back as
     * CreateZoneResponse.
     */
    @POST("/mobile/$apiVersion/tracker/users/{userId}/children/{childPersonId}/zones")
    fun addZone(
        @Path("userId") userId: Long,
        @Path("childPersonId") childPersonId: Long,
        @Body zone: Zone
    ): Single<CreateZoneResponse>

    /**
     * Deletes by POST to a .../delete path, like deleteAttachment.
     */
    @POST("/mobile/$apiVersion/tracker/users/{userId}/children/{childPersonId}/zones/{zoneId}/delete")
    fun deleteZone(
        @Path("userId") userId: Long,
        @Path("childPersonId") childPersonId: Long,
        @Path("zoneId") zoneId: Long
    ): Single<BaseResponse>

    /**
     * Sends the banner data in the body and keeps only the BaseResponse result.
     */
    @POST("/mobile/$apiVersion/fullscreen-banner/track-view")
    fun trackFullScreenBannerShown(@Body fullScreenBannerShownRequest: FullScreenBannerShownRequest): Single<BaseResponse>


    /**
     * Works like trackFullScreenBannerShown but with an OnBoardingTrackWrapper body.
     */
    @POST("/mobile/$apiVersion/onboarding/track-view")
    fun trackOnBoardingShown(@Body onBoardingTrackWrapper: OnBoardingTrackWrapper): Single<BaseResponse>

    /**
     * Returns the subscription info for one user.
     */
    @GET("/mobile/$apiVersion/users/{userId}/subscriptions/info")
    fun getSubscriptionInfo(@Path("userId") userId: Long): Single<SubscriptionInfoResponse>

    /**
     * Like getPushSettings, this path has no leading slash, so it resolves against the base URL's
     * path.
     */
    @POST("mobile/$apiVersion/subscriptions/google/validate")
    fun validatePayment(@Body validatePaymentRequest: ValidatePaymentRequest): Single<BaseResponse>

    /**
     * The code travels in a GroupCodeRequest body, and the result is decoded as
     * ActivateGroupCodeResponse.
     */
    @POST("/mobile/$apiVersion/subscriptions/activate-group-tariff-code")
    fun activateGroupCode(@Body groupCodeRequest: GroupCodeRequest): Single<ActivateGroupCodeResponse>

    /**
     * POST with no path, query or body arguments.
     */
    @POST("/mobile/$apiVersion/subscriptions/cancel-auto-renew")
    fun cancelAutoRenew(): Single<BaseResponse>

    /**
     * Uses the same club path shape as joinClub and refuseJoinClub, ending in unsubscribe.
     */
    @POST("/mobile/$apiVersion/clubs/{clubId}/unsubscribe")
    fun clubUnsubscribe(
        @Path("clubId") clubId: Long
    ): Single<BaseResponse>
}
