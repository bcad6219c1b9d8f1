/*
 * On every draw pass, sets a stroked background on each visible group row. One of two drawables is
 * chosen by whether another item follows that row in the adapter's current list.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.subjectAdapter.groupAdapter

import android.graphics.Canvas
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.ratingCommonScreen.group.RatingGroupPlace

class RatingGroupDecorator(
    private val centerBgRes: Int = R.drawable.bg_stroke_corner_center,
    private val endBgRes: Int = R.drawable.bg_stroke_corner_end
) : RecyclerView.ItemDecoration() {
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        parent.children.forEach {
            // The look-ahead uses adapter position, not child index. A child with no position (-1)
            // looks up index 0. The adapter must be a RatingGroupAdapter, or the cast throws.
            val nextPos = parent.getChildAdapterPosition(it) + 1
            val nextItem =
                (parent.adapter as RatingGroupAdapter).currentList.getOrNull(nextPos)

            setItemBackground(nextItem, it, parent)
        }
    }

    // The last item (no next one) gets the closing background
    private fun setItemBackground(nextItem: RatingGroupPlace?, view: View?, parent: RecyclerView) {
        val resId = if (nextItem == null) {
            endBgRes
        } else centerBgRes

        view?.background = ContextCompat.getDrawable(parent.context, resId)
    }
}
