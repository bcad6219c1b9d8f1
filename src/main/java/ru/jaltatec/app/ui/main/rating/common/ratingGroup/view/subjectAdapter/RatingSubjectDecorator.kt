package ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.subjectAdapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.jaltatec.app.core.toPx

/**
 * Puts a gap between the subject rows of the group rating; the first row gets none above it.
 */
class RatingSubjectDecorator(
    private val spacing: Int = 8.toPx()
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = spacing
    }
}
