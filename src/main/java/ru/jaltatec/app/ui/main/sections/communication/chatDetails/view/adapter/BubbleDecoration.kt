package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Space around every bubble of the conversation.
 */
class BubbleDecoration(private val spaceDp: Int = 2) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (spaceDp * view.resources.displayMetrics.density).toInt()
        outRect.top = space
        outRect.bottom = space
    }
}
