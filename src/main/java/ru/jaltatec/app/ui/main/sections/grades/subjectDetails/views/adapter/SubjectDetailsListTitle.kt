/*
 * A list item for a section title, with an optional string resource and an optional background
 * colour.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter

import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

data class SubjectDetailsListTitle(val stringRes: Int?, val backgroundColor: Int?): FeedItem() {
    /**
     * The id comes from the data class hash, so equal titles share an id.
     */
    override val itemId: Long
        get() = hashCode().toLong()
    override val viewType: ViewType
        get() = ViewType.SUBJECT_DETAILS_LIST_TITLE
    override val serializableName: String
        get() = "SubjectDetailsListTitle"
}
