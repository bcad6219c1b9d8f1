package ru.jaltatec.app.ui.main.sections.feed.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Single row shown instead of an empty list: a message, an optional picture and, for lists of one
 * day, that day (seconds or milliseconds, as the list keeps its dates).
 */
data class EmptyListItem(
    @StringRes val messageStringRes: Int,
    @DrawableRes val imageRes: Int? = null,
    val date: Long? = null
) : FeedItem() {
    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.EMPTY_LIST
}
