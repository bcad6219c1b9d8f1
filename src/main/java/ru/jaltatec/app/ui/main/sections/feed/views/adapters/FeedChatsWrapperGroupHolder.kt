/*
 * Feed holder for group chat entries; applyData and displayAvatar have empty bodies, so binding
 * leaves the view as inflated and the stored click listener is never attached.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import android.content.Context
import android.view.View

import ru.jaltatec.app.ui.main.sections.feed.data.FeedChatsWrapperGroupChat
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class FeedChatsWrapperGroupHolder(
    val view: View,
    val feedItemClickListener: FeedItemClickListener
) : FeedItemHolder<FeedChatsWrapperGroupChat>(view) {

    override fun applyData(data: FeedChatsWrapperGroupChat?, paid: Boolean) {
    }

    private fun displayAvatar(data: FeedChatsWrapperGroupChat, context: Context) {
    }

}
