package ru.jaltatec.app.ui.main.general

/**
 * An activity that lets the user pick a new avatar picture and uploads it.
 */
interface AvatarLoader {
    fun pickUserAvatar(userId: Long)
}
