package ru.jaltatec.app.core.utils

import io.reactivex.Observable

import ru.jaltatec.app.core.networking.responses.Avatar

/**
 * Announces a newly uploaded avatar (UploadIntentService) to the screens that show it.
 */
interface IAvatarChangeProvider {
    val avatarChangeSubject: Observable<Avatar>

    fun updateAvatar(avatar: Avatar)
}
