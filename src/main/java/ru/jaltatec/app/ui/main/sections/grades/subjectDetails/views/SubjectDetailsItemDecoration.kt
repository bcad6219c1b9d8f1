package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.core.toPx

/**
 * 16dp at the sides of every row of the subject details list and 4dp between rows.
 */
class SubjectDetailsItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(16.toPx(), 4.toPx(), 16.toPx(), 4.toPx())
    }
}
