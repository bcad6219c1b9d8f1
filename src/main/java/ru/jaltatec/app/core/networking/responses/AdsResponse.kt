/*
 * Holds the unread count and the list read from "notifications".
 */
package ru.jaltatec.app.core.networking.responses

import com.google.gson.annotations.SerializedName

data class AdsResponse(
    val unreadCount: Int,
    @SerializedName("notifications")
    val adsList: List<Ads>
)
