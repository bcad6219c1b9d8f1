/*
 * Shows a grades section heading by setting only its title text. Unlike the other holders here, it
 * attaches no click listener.
 */
package ru.jaltatec.app.ui.main.sections.grades.views.adapters

import android.view.View
import android.widget.TextView

import ru.jaltatec.app.R
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.grades.views.GradesTitle

class SubjectGradesTitleHolder(val view: View) : FeedItemHolder<GradesTitle>(view) {

    override fun applyData(data: GradesTitle?, paid: Boolean) {
        // A null title clears the text.
        view.findViewById<TextView>(R.id.title).text = data?.title
    }
}
