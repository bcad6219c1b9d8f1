package ru.jaltatec.chat.ui.chatDetails.view

/**
 * A screen that shows whether the conversation partner is online.
 */
interface OnlineStateDisplay {
    fun showOnlineMarker(visibility: Boolean)
}
