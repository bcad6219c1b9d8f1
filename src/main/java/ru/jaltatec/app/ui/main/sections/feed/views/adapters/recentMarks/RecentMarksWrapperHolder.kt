/*
 * Shows a feed card that lists recent marks in a nested RecyclerView, with a text view for when
 * there are none. The holder creates one adapter and one sticky header decoration that uses it,
 * and keeps both for its whole life. Each applyData call pulls the marks out of the wrapper, shows
 * or hides the empty text, resets the headers and then updates the list. The list is rebuilt in
 * full when the paid flag changes and is diffed otherwise. markViewed passes a viewed mark to the
 * row at the given position if that row is laid out.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters.recentMarks

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.feedScreen.FeedMarksWrapper
import ru.jaltatec.app.core.networking.gradesScreen.RecentMark
import ru.jaltatec.app.core.networking.responses.Period
import ru.jaltatec.app.core.views.FeedItemDiffCallback
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.CustomStickyHeaderDecoration
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedRecentMarksAdapter

class RecentMarksWrapperHolder(
    itemView: View,
    val feedItemClickListener: FeedItemClickListener
) : FeedItemHolder<FeedMarksWrapper>(itemView) {

    private var recentMarks = ArrayList<RecentMark>()
    private val adapter = FeedRecentMarksAdapter(recentMarks, false, feedItemClickListener)
    private val headerDecoration = CustomStickyHeaderDecoration(adapter)

    init {
        // The component injects no fields into this holder; the period comes with the bound data.
        DnevnikApp.appComponent.inject(this)

        itemView.findViewById<RecyclerView>(R.id.recentMarksRecyclerView).adapter = adapter
        itemView.findViewById<RecyclerView>(R.id.recentMarksRecyclerView).addItemDecoration(headerDecoration)
    }

    override fun applyData(data: FeedMarksWrapper?, paid: Boolean) {
        // Wrappers without a mark are dropped, and null data gives a null list instead of an empty
        // one.
        val recentMarks = data?.recentMarkWrappers?.mapNotNull { it.recentMark }
        // With null data the empty text is hidden because null counts as not empty; only a
        // non-null empty list shows it.
        displayEmptyView(itemView, recentMarks?.isEmpty() ?: false, data?.period)

        headerDecoration.invalidateHeaders()

        // A diff compares only the items, so it would not see a change in paid; the whole list is
        // rebound so every row picks up the new flag.
        if (adapter.paid != paid) {
            adapter.paid = paid
            adapter.recentMarks = recentMarks ?: emptyList()
            adapter.notifyDataSetChanged()
        } else {
            applyDiff(recentMarks)
        }
    }

    private fun applyDiff(recentMarks: List<RecentMark>?) {
        // The diff runs against the adapter's current list, so it has to happen before that list
        // is replaced below.
        val result = DiffUtil.calculateDiff(FeedItemDiffCallback(adapter.recentMarks, recentMarks ?: emptyList()))

        // The new list is set before dispatching so that the adapter already returns the new items
        // when it gets the change events.
        adapter.recentMarks = recentMarks ?: emptyList()
        result.dispatchUpdatesTo(adapter)
    }

    private fun displayEmptyView(view: View, show: Boolean, period: Period?) {
        itemView.findViewById<TextView>(R.id.emptyGradesView).setVisibility(show)

        if (show) {

            // Without a period the empty view keeps whatever text it already had.
            if (period != null) {
                val periodName = period.getLocalizedNameWithNumber(view.context)
                val message = view.context.getString(R.string.no_marks_yet, periodName)
                view.findViewById<TextView>(R.id.emptyGradesView).text = message
            }
        }
    }

    fun markViewed(position: Int?, mark: RecentMark?) {
        // A null position does nothing.
        position?.also { p ->

            val holder = itemView.findViewById<RecyclerView>(R.id.recentMarksRecyclerView).findViewHolderForLayoutPosition(p)
            // No holder comes back for a row that is not laid out, and then the mark is not passed
            // on.
            if (holder is FeedRecentMarksAdapter.RecentMarkViewHolder) holder.wasViewed(mark)

        }
    }

}
