/*
 * Feed holder for invite entries; applyData has an empty body, so binding changes nothing on the
 * view and feedItemClickListener is kept but not attached.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import android.view.View

import ru.jaltatec.app.ui.main.sections.feed.data.FeedChatsWrapperInvite
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class FeedChatsWrapperInviteHolder(
    val view: View,
    val feedItemClickListener: FeedItemClickListener
) : FeedItemHolder<FeedChatsWrapperInvite>(view) {

    override fun applyData(data: FeedChatsWrapperInvite?, paid: Boolean) {
    }

}
