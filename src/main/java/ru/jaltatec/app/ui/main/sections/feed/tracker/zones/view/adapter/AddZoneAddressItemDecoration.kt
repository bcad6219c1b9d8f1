/*
 * Paints dividers onto the RecyclerView's canvas, converting the dp offset and height to pixels on
 * every draw.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue

import androidx.recyclerview.widget.RecyclerView

/**
 * A thin divider under every row but the last, indented by dividerOffset dp from the start.
 */
class AddZoneAddressItemDecoration(private val dividerOffset: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = 0x1F000000 }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val metrics = parent.resources.displayMetrics
        val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerOffset.toFloat(), metrics)
        // The 1 dp height is kept at least one pixel, so the line still shows on low-density
        // screens.
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics).coerceAtLeast(1f)
        // Stops before the last attached child, which is not always the adapter's last item; with
        // one child or none, nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val bottom = child.bottom.toFloat()
            // Spans from the left padding plus offset to the right padding, starting at the
            // child's bottom edge.
            c.drawRect(parent.paddingLeft + offset, bottom, (parent.width - parent.paddingRight).toFloat(), bottom + height, paint)
        }
    }
}
