/*
 * Feed holder for the free-version entry; applyData ignores both data and paid, leaving the view
 * as inflated, and keeps feedItemClickListener without attaching it.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import android.view.View

import ru.jaltatec.app.ui.main.sections.feed.data.FeedFreeVersion
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class FeedFreeVersionHolder(
    view: View,
    val feedItemClickListener: FeedItemClickListener
) : FeedItemHolder<FeedFreeVersion>(view) {

    override fun applyData(data: FeedFreeVersion?, paid: Boolean) {

    }

}
