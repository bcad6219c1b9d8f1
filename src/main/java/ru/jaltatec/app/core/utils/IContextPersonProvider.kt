package ru.jaltatec.app.core.utils

import io.reactivex.Observable

import ru.jaltatec.app.core.networking.responses.ContextPerson

/**
 * The person whose diary is shown now, shared by every screen. MainActivity updates it when the
 * user picks another person; presenters read it or observe changes.
 */
interface IContextPersonProvider {
    /**
     * Emits the current person on subscription (if one is set) and every later change.
     */
    val contextPersonSubject: Observable<ContextPerson>

    fun getCurrentContextPerson(): ContextPerson?

    fun updateContextPerson(contextPerson: ContextPerson)
}
