/*
 * Binds one chat entry of the feed list, setting a round avatar, the chat name and a click
 * handler. applyData loads the avatar URL with Glide under a circle crop; if that load fails, it
 * tries a letter avatar built from the chat name instead, and both requests use R.drawable.circle
 * as their error image. A click passes the bound data and the clicked view to
 * feedItemClickListener.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.jaltatec.app.R
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.ui.main.sections.feed.data.FeedChatsWrapperF2fChat
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.chat.data.ChatInfo
import ru.jaltatec.chat.data.responses.Role

class FeedChatsWrapperF2fHolder(
    val view: View,
    val feedItemClickListener: FeedItemClickListener
) : FeedItemHolder<FeedChatsWrapperF2fChat>(view) {

    override fun applyData(data: FeedChatsWrapperF2fChat?, paid: Boolean) {
        val requestOptions =
            RequestOptions()
                .error(R.drawable.circle)
                .circleCrop()
        // Keeps at most two characters, so the name "Anna" gives "An"; null data or a null name
        // gives the empty string.
        val msgNameParts = data?.chatInfo?.name?.take(2) ?: ""
        val letters = msgNameParts
        val avatarUrl = data?.chatInfo?.avatar
        Glide.with(view.context).load(avatarUrl)
            .apply(requestOptions)
            .error(Glide.with(view.context).load(LetterAvatar.createAvatar(view.context, letters)).apply(requestOptions))
            .into(view.findViewById<ImageView>(R.id.contactAvatar))
        view.findViewById<TextView>(R.id.contactName).text =
            if (data?.chatInfo?.type == ChatInfo.Type.Group.name) {
                data?.chatInfo?.name
            } else if (data?.chatInfo?.type == Role.Student.name) {
                data?.chatInfo?.name
            } else {
                data?.chatInfo?.name
            }
        // Set again on every bind, so a recycled view drops its old listener and reports only the
        // latest data.
        view.setOnClickListener {
            feedItemClickListener.feedItemClick(data, it)
        }
    }

}
