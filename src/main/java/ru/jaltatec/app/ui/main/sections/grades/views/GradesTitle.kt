package ru.jaltatec.app.ui.main.sections.grades.views

import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Section title row of the grades lists.
 */
data class GradesTitle(val title: String?) : FeedItem() {
    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.GRADES_REPORT_TITLE
}
