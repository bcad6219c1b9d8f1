package ru.jaltatec.app.core.networking.models

import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

data class StudentPlace(
    val place: Int? = null,
    val imageUrl: String? = null
) : FeedItem() {
    var person: ContextPerson? = null
    override fun getViewType(): ViewType = ViewType.RATING

    /**
     * Data-class hashCode covers only place and imageUrl, not person, so matching entries share an
     * id.
     */
    override fun getItemId(): Long {
        return this.hashCode().toLong()
    }

    override fun getSerializableName(): String {
        return "StudentPlace"
    }
}
