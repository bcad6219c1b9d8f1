package ru.jaltatec.app.core.utils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import ru.jaltatec.app.core.networking.responses.Avatar

/**
 * One instance per process (SystemModule hands out [instance] to every component). Only changes
 * made after subscribing are delivered.
 */
class AvatarChangeProvider : IAvatarChangeProvider {

    companion object {
        @JvmStatic
        val instance: AvatarChangeProvider by lazy { AvatarChangeProvider() }
    }

    private val subject: PublishSubject<Avatar> = PublishSubject.create()

    override val avatarChangeSubject: Observable<Avatar>
        get() = subject

    override fun updateAvatar(avatar: Avatar) {
        subject.onNext(avatar)
    }
}
