/*
 * Callbacks through which QRLinkChildPresenter shows the child, shows the code and starts sharing
 * it.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.view

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.responses.ContextPerson

interface QRLinkChildView : CoreView {
    fun showChild(person: ContextPerson?)
    fun showCode(code: String)
    fun shareCode(text: String)
}
