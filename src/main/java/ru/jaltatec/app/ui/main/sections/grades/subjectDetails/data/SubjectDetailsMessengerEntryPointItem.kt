/*
 * Feed item wrapping a messenger entry point for the subject details list, with an optional
 * background colour and a fixed view type.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.data

import ru.jaltatec.app.core.networking.models.MessengerEntryPoint
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

data class SubjectDetailsMessengerEntryPointItem(
        val messengerEntryPoint: MessengerEntryPoint,
        val backgroundColor: Int? = null,
        override val viewType: FeedItem.ViewType = FeedItem.ViewType.SUBJECT_DETAILS_MESSENGER_ENTRY_POINT
): FeedItem() {

        /**
         * Derived from the constructor properties, so equal items share an id.
         */
        override val itemId: Long = this.hashCode().toLong()
}
