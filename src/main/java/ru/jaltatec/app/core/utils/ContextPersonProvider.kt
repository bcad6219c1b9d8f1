/*
 * Holds the shown person in a BehaviorSubject created with no value, so getCurrentContextPerson
 * returns null until the first updateContextPerson, and later subscribers get the latest person at
 * once. instance is built lazily on first access.
 */
package ru.jaltatec.app.core.utils

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.jaltatec.app.core.networking.responses.ContextPerson

/**
 * One instance per process (SystemModule hands out [instance] to every component).
 */
class ContextPersonProvider : IContextPersonProvider {

    companion object {
        @JvmStatic
        val instance: ContextPersonProvider by lazy { ContextPersonProvider() }
    }

    private val subject: BehaviorSubject<ContextPerson> = BehaviorSubject.create()

    override val contextPersonSubject: Observable<ContextPerson>
        get() = subject

    override fun getCurrentContextPerson(): ContextPerson? = subject.value

    override fun updateContextPerson(contextPerson: ContextPerson) {
        subject.onNext(contextPerson)
    }
}
