package ru.jaltatec.app.ui.main.sections.profile.settings

import ru.jaltatec.app.core.fragments.CoreView

interface SettingsView : CoreView {
    fun showMainRatingSetting(enabled: Boolean)

    fun showPostInvitationSetting(enabled: Boolean, visible: Boolean)

    /**
     * locked: the setting is only for paid users and this user is not paid.
     */
    fun showDarkModeSetting(enabled: Boolean, visible: Boolean, locked: Boolean)

    fun applyNightMode(mode: Int)
}
