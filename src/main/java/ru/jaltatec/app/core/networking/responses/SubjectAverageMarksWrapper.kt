/*
 * Wraps subject details and an optional background color as a serializable feed item with its own
 * view type.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

@Serializable
data class SubjectAverageMarksWrapper(
    val subjectDetailsResponse: SubjectDetailsResponse,
    val backgroundColor: Int?
) : FeedItem() {
    /**
     * Content-based hash: equal wrappers get equal ids.
     */
    override val itemId: Long
        get() = hashCode().toLong()
    override val viewType: ViewType
        get() = ViewType.SUBJECT_PROGRESS_AVERAGE_WRAPPER
    override val serializableName: String
        get() = "SubjectAverageMarksWrapper"
}
