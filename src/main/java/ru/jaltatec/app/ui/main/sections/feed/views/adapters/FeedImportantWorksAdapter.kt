/*
 * Shows a fixed list of important works in a RecyclerView, inflating item_feed_important_work for
 * each holder and binding the work at the matching position.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import java.util.ArrayList

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.feedScreen.ImportantWork
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener

class FeedImportantWorksAdapter(
	private val importantWorks: ArrayList<ImportantWork>,
	val paid: Boolean,
	var showWorkDate: Boolean,
	private val importantWorkClickListener: FeedItemClickListener
) : RecyclerView.Adapter<FeedImportantWorkViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedImportantWorkViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val layout = inflater.inflate(R.layout.item_feed_important_work, parent, false)
		// paid, showWorkDate and the listener are handed to each holder at creation, so a later
		// change to showWorkDate reaches only holders created afterward.
		return FeedImportantWorkViewHolder(layout, paid, showWorkDate, importantWorkClickListener)
	}

	override fun getItemCount() = importantWorks.size

	override fun onBindViewHolder(holder: FeedImportantWorkViewHolder, position: Int) {
		val importantWork = importantWorks[position]
		holder.bindTo(importantWork)
	}
}
