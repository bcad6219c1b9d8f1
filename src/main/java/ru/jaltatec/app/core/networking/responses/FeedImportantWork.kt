/*
 * Feed entry for an important lesson work, where every field is optional and defaults to null.
 */
package ru.jaltatec.app.core.networking.responses

import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

data class FeedImportantWork (
    val averageMarks: AverageMark? = null,
    val date: Long? = null,
    val lessonId: Long? = null,
    val lessonNumber: Int? = null,
    val subject: Subject? = null,
    val workTypeName: String? = null
) : FeedItem() {

    /**
     * The id comes from the data-class hash, so entries with identical fields share an id.
     */
    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.FEED_IMPORTANT_WORK

    override val serializableName: String
        get() = "FeedImportantWork"
}
