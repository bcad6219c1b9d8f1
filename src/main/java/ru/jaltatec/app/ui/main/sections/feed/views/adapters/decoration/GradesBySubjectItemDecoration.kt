/*
 * Adds spacing in a RecyclerView only to subject rows, those with marks and those without, and
 * gives no offset to other view types.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.core.toPx
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Spacing around the subject rows of the grades list: 16dp at the sides, 8dp between rows.
 */
class GradesBySubjectItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val viewType = parent.adapter?.takeIf { position != RecyclerView.NO_POSITION }?.getItemViewType(position)
        if (viewType == FeedItem.ViewType.SUBJECT_MARKS.ordinal || viewType == FeedItem.ViewType.SUBJECT_MARKS_EMPTY.ordinal) {
            // Top and bottom each get 4, so two neighbouring rows are parted by 4 below one plus 4
            // above the next, 8 in all, while 16 goes on each side.
            outRect.set(16.toPx(), 4.toPx(), 16.toPx(), 4.toPx())
        }
    }
}
