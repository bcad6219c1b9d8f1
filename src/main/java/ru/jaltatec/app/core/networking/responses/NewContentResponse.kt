/*
 * Lists ids of new marks, notifications and posts and keys of new chats, which Gson fills from the
 * JSON names in @SerializedName.
 */
package ru.jaltatec.app.core.networking.responses

import com.google.gson.annotations.SerializedName

class NewContentResponse(
    @SerializedName("marks")
    val newMarksIdList: List<Long>? = null,
    @SerializedName("notifications")
    val newAdsIdList: List<Long>? = null,
    @SerializedName("posts")
    val newPostsIdList: List<Long>? = null,
    @SerializedName("chats")
    val newChatsEventKeyList: List<String>? = null
) : BaseResponse()
