/*
 * A feed entry that shows a student's place and an image, using the student-place view type.
 */
package ru.jaltatec.app.core.networking.models

import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

data class StudentPlace(
    val place: Int? = null,
    val imageUrl: String? = null
) : FeedItem() {
    /**
     * This is declared outside the constructor, so it takes no part in equals, hashCode or itemId.
     */
    var person: ContextPerson? = null
    override val viewType: ViewType get() = ViewType.FEED_STUDENT_PLACE

    override val itemId: Long
        get() = this.hashCode().toLong()

    override val serializableName: String
        get() = "StudentPlace"
}
