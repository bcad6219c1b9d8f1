/*
 * Binds a post into its card and routes card taps and reaction taps to the listener. Each bind
 * replaces both tap handlers, so a recycled row always reports the post it shows now.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import android.view.View
import android.widget.TextView

import androidx.core.text.HtmlCompat

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.responses.Post
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

/**
 * A post of the feed: author, date, title, text and its reactions. A tap on the card opens the
 * post; a tap on the reaction button sets or removes the user's reaction.
 */
class FeedPostHolder(val view: View, val clickListener: ClickListener) : FeedItemHolder<Post>(view) {

    override fun applyData(data: Post?, paid: Boolean) {
        view.findViewById<TextView>(R.id.postAuthor).text = data?.authorName
        view.findViewById<TextView>(R.id.postDate).text = DateFormat.dateFromTimestamp(data?.createdDateTime?.toEpochSecond(), DateFormat.HUMAN_FORMAT_6)
        view.findViewById<TextView>(R.id.postTitle).text = data?.title
        // text is preferred over content, and with both null the body is empty. Legacy mode
        // separates HTML block elements with blank lines.
        view.findViewById<TextView>(R.id.postBody).text =
            HtmlCompat.fromHtml(data?.text ?: data?.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        val likes = data?.likes
        view.findViewById<View>(R.id.likeButton).apply {
            // Hidden without externalId, the same case in which the feed screen's onLikeClick
            // drops the tap.
            setVisibility(likes?.externalId != null)
            // Selected when the user has any reaction, so the next tap removes it.
            isSelected = likes?.userVote != null
            setOnClickListener { data?.let { clickListener.onLikeClick(it) } }
        }
        // A post with no likes object shows 0.
        view.findViewById<TextView>(R.id.likesCount).text = (likes?.count ?: 0).toString()
        view.setOnClickListener { data?.let { clickListener.feedItemClick(it, view) } }
    }

    interface ClickListener : FeedItemClickListener {
        fun onLikeClick(post: Post)
    }
}
