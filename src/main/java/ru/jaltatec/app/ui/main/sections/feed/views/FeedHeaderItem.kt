/*
 * Feed list entry that holds only a header title string.
 */
package ru.jaltatec.app.ui.main.sections.feed.views

class FeedHeaderItem(val title: String) : FeedItem() {

	override val viewType: ViewType
		get() = ViewType.HEADER

	override val itemId: Long
		get() = hashCode().toLong()
}
