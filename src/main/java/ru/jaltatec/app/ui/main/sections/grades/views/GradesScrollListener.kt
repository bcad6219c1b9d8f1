package ru.jaltatec.app.ui.main.sections.grades.views

import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.core.utils.Log

/**
 * Reports how far the grades list was scrolled, in screens, each time scrolling comes to rest.
 */
class GradesScrollListener(
    private val recyclerView: RecyclerView,
    private val screen: Log.MetricsScreen
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.recyclerView.height > 0) {
            val screenPartIndex = this.recyclerView.computeVerticalScrollOffset() / this.recyclerView.height
            Log.logScroll(this.recyclerView.context, screen, screenPartIndex)
        }
    }
}
