/*
 * Sets offsets for each item of the mark details list, chosen by the holder that contains the item
 * view. Header and banner holders get no offsets, the all-marks holder gets its own larger
 * margins, and every other holder gets the default values held in the fields.
 */
package ru.jaltatec.app.ui.main.sections.feed.markDetails.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.core.toPx

class MarkDetailsItemDecoration : RecyclerView.ItemDecoration() {
    private val startPadding = 20.toPx()
    private val endPadding = 20.toPx()
    private val topPadding = 12.toPx()
    /**
     * With a zero bottom offset, default items are spaced apart only by their top offset.
     */
    private val bottomPadding = 0.toPx()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call sets outRect to zero, so the header and banner branch ends with no
        // offsets.
        super.getItemOffsets(outRect, view, parent, state)
        when (val itemHolder = parent.findContainingViewHolder(view)) {
            is MarkDetailsHeaderViewHolder,
            is MarkDetailsBannerFeedHolder -> {
                // у данных хедеров нет отступов по краям или отступов между элементами
            }

            is MarkDetailsAllMarksViewHolder -> {
                // у всех отметок другой нужен другой отступ
                outRect.left = 20.toPx()
                outRect.right = 20.toPx()
                outRect.top = 26.toPx()
                outRect.bottom = 30.toPx()
            }

            else -> {
                // по-умолчанию задаём отступ
                outRect.left = startPadding
                outRect.right = endPadding
                outRect.top = topPadding
                outRect.bottom = bottomPadding
            }
        }
    }
}
