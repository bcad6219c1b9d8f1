package ru.jaltatec.app.core.views

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps horizontal lists scrolled together: when the user scrolls one attached list, the others
 * move by the same distance, and a list attached later starts where the others are. Before any
 * scroll, lists start at initialPosition.
 */
class SyncScrollDispatcher(initialPosition: Int) {

    private val recyclerViews = mutableSetOf<RecyclerView>()
    private var position = initialPosition
    private var offset = 0

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only the list the user moves drives the others; their own scrolling is not echoed.
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE || dx == 0) return
            rememberPosition(recyclerView)
            recyclerViews.filter { it !== recyclerView }.forEach { it.scrollBy(dx, 0) }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // A drag takes over: the other lists stop their own flings.
                recyclerViews.filter { it !== recyclerView }.forEach { it.stopScroll() }
            }
        }
    }

    fun attachToSyncScroll(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, offset)
        if (recyclerViews.add(recyclerView)) {
            recyclerView.addOnScrollListener(scrollListener)
        }
    }

    fun detachFromSyncScroll(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerViews.remove(recyclerView)
    }

    private fun rememberPosition(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return
        position = first
        offset = layoutManager.findViewByPosition(first)?.let { it.left - recyclerView.paddingLeft } ?: 0
    }
}
