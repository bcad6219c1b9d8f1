package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view

import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import ru.jaltatec.app.ui.main.sections.communication.chat.view.TwoWayShownDispatcher

/**
 * The subtitle under the chat's name in the toolbar. A temporary text stays for
 * TEMPORARY_TEXT_MS; an empty temporary text shows the constant one at once.
 */
class ChatTitleShownDispatcher(private val fragment: ChatDetailsFragment) : TwoWayShownDispatcher {

    private val handler = Handler(Looper.getMainLooper())
    private var constantText: String = ""
    private var constantColorRes: Int? = null
    private var defaultColors: ColorStateList? = null
    private val restore = Runnable { show(constantText, constantColorRes) }

    override fun showConstantText(text: String, colorRes: Int?) {
        constantText = text
        constantColorRes = colorRes
        handler.removeCallbacks(restore)
        show(text, colorRes)
    }

    override fun showTemporaryText(text: String) {
        handler.removeCallbacks(restore)
        if (text.isEmpty()) {
            restore.run()
            return
        }
        show(text, null)
        handler.postDelayed(restore, TEMPORARY_TEXT_MS)
    }

    private fun show(text: String, colorRes: Int?) {
        val view = fragment.viewBinding?.toolbarSubtitleTextView ?: return
        val defaults = defaultColors ?: view.textColors.also { defaultColors = it }
        view.text = text
        colorRes?.let { view.setTextColor(ContextCompat.getColor(view.context, it)) }
            ?: view.setTextColor(defaults)
    }

    companion object {
        private const val TEMPORARY_TEXT_MS = 3000L
    }
}
