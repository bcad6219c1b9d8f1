package ru.jaltatec.app.ui.main.sections.menu.push_check

import android.content.Intent
import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Contract of the push notification check screen: one state per check row and one switch per
 * push type (null hides the switch).
 */
interface CheckPushView : CoreView {
    enum class ItemState {
        None,
        InProgress,
        Error,
        Success
    }

    fun contentWasViewed(feedItem: FeedItem?)
    fun startActivity(intent: Intent)
    fun displayGoogleServicesState(state: ItemState)
    fun displayAppSettingsState(state: ItemState)
    fun displayRegisterTokenState(state: ItemState)
    fun displayTestNotificationState(state: ItemState)
    fun displayPushSettingsTitle(visibility: Boolean)
    fun displayPostPushSwitcher(visibility: Boolean?)
    fun displayChatPushSwitcher(visibility: Boolean?)
    fun displayTeacherCommentPushSwitcher(visibility: Boolean?)
    fun displayMarkPushSwitcher(visibility: Boolean?)
    fun displayGeofencePushSwitcher(visibility: Boolean?)
}
