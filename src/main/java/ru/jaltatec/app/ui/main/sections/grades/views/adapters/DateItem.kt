/*
 * Feed entry holding a date timestamp under a given id, always using the HEADER view type.
 */
package ru.jaltatec.app.ui.main.sections.grades.views.adapters

import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

class DateItem(private val id: Long, val date: Long) : FeedItem() {

    override fun getItemId() = id

    override fun getViewType() = ViewType.HEADER
}
