/*
 * A header item that carries a date for the subject details list.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter

import java.time.OffsetDateTime
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

data class DateItem(
    private val id: OffsetDateTime?,
    val date: OffsetDateTime?
) : FeedItem() {
    /**
     * The id is the data class hash of both fields, so equal items get the same id.
     */
    override val itemId: Long
        get() = this.hashCode().toLong()
    override val viewType: ViewType
        get() = ViewType.HEADER
}
