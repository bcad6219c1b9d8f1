/*
 * Gives the ask-teacher card of a RecyclerView the same 16, converted by toPx, on all four sides,
 * and leaves the offsets of every other item as they are.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.core.toPx
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Sets the ask-teacher card of the grades list apart from the subjects above it.
 */
class GradesAskTeacherDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no known adapter position (NO_POSITION), or a list with no adapter, yields a
        // null type that matches no case, so no offsets are set.
        val viewType = parent.adapter?.takeIf { position != RecyclerView.NO_POSITION }?.getItemViewType(position)
        if (viewType == FeedItem.ViewType.ASK_TEACHER.ordinal) {
            outRect.set(16.toPx(), 16.toPx(), 16.toPx(), 16.toPx())
        }
    }
}
