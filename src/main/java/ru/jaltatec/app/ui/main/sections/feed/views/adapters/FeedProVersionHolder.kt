/*
 * Binds the pro-version feed card, which has nothing to fill and only handles clicks. The
 * know-more button and the whole card both pass the same, possibly null, data and the card view to
 * the listener. Each also logs a view action when that listener is a Log.MetricsScreen.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import android.view.View
import android.widget.Button

import ru.jaltatec.app.R
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.sections.feed.data.FeedProVersion
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class FeedProVersionHolder(itemView: View, private val feedItemClickListener: FeedItemClickListener) : FeedItemHolder<FeedProVersion>(itemView) {

	override fun applyData(data: FeedProVersion?, paid: Boolean) {
		itemView.findViewById<Button>(R.id.knowMoreButton).setOnClickListener {
			feedItemClickListener.feedItemClick(data, itemView)
			(feedItemClickListener as? Log.MetricsScreen)?.let { screen -> Log.logViewActionNew(it.context, screen, javaClass.simpleName) }
		}

		itemView.setOnClickListener {
			feedItemClickListener.feedItemClick(data, itemView)
			(feedItemClickListener as? Log.MetricsScreen)?.let { screen -> Log.logViewActionNew(it.context, screen, javaClass.simpleName) }
		}
	}
}
