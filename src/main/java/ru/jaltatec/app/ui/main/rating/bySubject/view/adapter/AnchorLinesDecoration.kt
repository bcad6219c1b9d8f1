package ru.jaltatec.app.ui.main.rating.bySubject.view.adapter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import ru.jaltatec.app.core.toPx

/**
 * Draws the lines that join a group in one weekly page to the same group in the next page: from
 * the group's right anchor to its left anchor on the right. Anchors are the views tagged with an
 * Anchor by GroupRatingViewHolder. callRedraw draws the lines again after a nested list moved.
 */
class AnchorLinesDecoration : RecyclerView.ItemDecoration() {

    private var recyclerView: WeakReference<RecyclerView>? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.toPx().toFloat()
    }

    private val parentLocation = IntArray(2)
    private val anchorLocation = IntArray(2)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        recyclerView = WeakReference(parent)
        parent.getLocationInWindow(parentLocation)

        val anchors = mutableListOf<Pair<Anchor, FloatArray>>()
        parent.children.forEach { collectAnchors(it, anchors) }

        anchors.filter { it.first.isRightAnchor() }.forEach { (right, start) ->
            // The pair is the nearest left anchor of the same group to the right of this one.
            anchors
                .filter { (left, end) -> left.isLeftAnchor() && right.hasPairAnchor(left) && end[0] > start[0] }
                .minByOrNull { it.second[0] }
                ?.let { (_, end) ->
                    paint.color = parseColor(right.colorHexString)
                    c.drawLine(start[0], start[1], end[0], end[1], paint)
                }
        }
    }

    private fun collectAnchors(view: View, anchors: MutableList<Pair<Anchor, FloatArray>>) {
        val anchor = view.tag as? Anchor
        if (anchor != null && view.isShown) {
            view.getLocationInWindow(anchorLocation)
            val x = (anchorLocation[0] - parentLocation[0]).toFloat() + view.width / 2f
            val y = (anchorLocation[1] - parentLocation[1]).toFloat() + view.height / 2f
            anchors.add(anchor to floatArrayOf(x, y))
        }
        if (view is ViewGroup) view.children.forEach { collectAnchors(it, anchors) }
    }

    private fun parseColor(color: String?): Int = try {
        Color.parseColor(color)
    } catch (e: Exception) {
        Color.WHITE
    }

    fun callRedraw() {
        recyclerView?.get()?.invalidate()
    }
}
