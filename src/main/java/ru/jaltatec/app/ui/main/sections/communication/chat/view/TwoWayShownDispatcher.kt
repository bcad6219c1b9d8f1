package ru.jaltatec.app.ui.main.sections.communication.chat.view

import androidx.annotation.ColorRes

/**
 * A text line that shows a constant text (members count, online) and, for a while, a temporary
 * one (connection state) before going back to the constant text.
 */
interface TwoWayShownDispatcher {
    fun showConstantText(text: String, @ColorRes colorRes: Int? = null)
    fun showTemporaryText(text: String)
}
