/*
 * Turns an important graded work into a feed item shown with the FEED_IMPORTANT_WORK view type.
 */
package ru.jaltatec.app.core.networking.responses

import ru.jaltatec.app.core.networking.models.Subject
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

data class ImportantWork(
    val averageMarks: AverageMark? = null,
    val summativeMarks: SummativeMark? = null,
    val date: Long? = null,
    val lessonId: Long? = null,
    val lessonNumber: Int? = null,
    val subject: Subject? = null,
    val workTypeName: String? = null
) : FeedItem() {
    /**
     * Taken from the data-class hashCode over all seven fields, so two works with equal fields get
     * the same id.
     */
    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.FEED_IMPORTANT_WORK

    /**
     * True only when summativeMarks is non-null; averageMarks is not checked.
     */
    fun hasSummativeMark(): Boolean {
        return summativeMarks != null
    }

    override val serializableName: String
        get() = "ImportantWork"
}
