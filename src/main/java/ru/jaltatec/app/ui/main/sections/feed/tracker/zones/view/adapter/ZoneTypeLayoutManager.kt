/*
 * Lays out zone-type items in one horizontal row and scales each child by how far its centre is
 * from the row's centre. Scaling is redone after every layout pass and every horizontal scroll, so
 * sizes follow the motion. centralItem picks the attached child whose decorated centre is closest
 * to the row's centre.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

/**
 * Horizontal list of zone types in which the child nearest the centre is the chosen one; children
 * shrink with their distance from the centre.
 */
class ZoneTypeLayoutManager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayoutManager(context, HORIZONTAL, false), ZoneTypeLayoutInteractor {

    override val centralItem: View?
        get() {
            val center = width / 2f
            // Only attached children are compared; with none, minByOrNull gives null.
            return (0 until childCount)
                .mapNotNull { getChildAt(it) }
                .minByOrNull { abs((getDecoratedLeft(it) + getDecoratedRight(it)) / 2f - center) }
        }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleChildren()
        return scrolled
    }

    private fun scaleChildren() {
        val center = width / 2f
        // The width is 0 before the first measure, and returning here avoids dividing by a zero
        // centre.
        if (center <= 0f) return
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            // For width 1000, a child centred at 250 gets 1 - 0.4 × 0.5 = 0.8, and any child at or
            // past an edge gets the floor of 0.6.
            val scale = 1f - MAX_SHRINK * (abs(childCenter - center) / center).coerceAtMost(1f)
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    companion object {
        private const val MAX_SHRINK = 0.4f
    }
}
