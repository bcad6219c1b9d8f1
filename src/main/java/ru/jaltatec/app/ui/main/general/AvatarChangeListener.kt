package ru.jaltatec.app.ui.main.general

import ru.jaltatec.app.core.networking.responses.Avatar

/**
 * Told by MainActivity when the user's avatar has been replaced.
 */
interface AvatarChangeListener {
    fun avatarChanged(avatar: Avatar)
}
