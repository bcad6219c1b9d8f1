package ru.jaltatec.app.ui.main.sections.feed.views

class FeedHeaderItem(val title: String) : FeedItem() {

	override val viewType: ViewType
		get() = ViewType.HEADER

	override fun getItemId(): Long {
		// The id is only as stable as hashCode, which decides item identity.
		return hashCode().toLong()
	}
}
