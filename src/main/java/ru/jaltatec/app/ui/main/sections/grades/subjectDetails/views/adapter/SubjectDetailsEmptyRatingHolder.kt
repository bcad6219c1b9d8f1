/*
 * Shows a single row saying there are no marks to calculate a rating for the data's period, with
 * that period's localized name filled into the text, and forwards taps on the row to the feed
 * click listener.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter

import android.view.View
import android.widget.TextView

import ru.jaltatec.app.R
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.data.SubjectDetailsEmptyRating

class SubjectDetailsEmptyRatingHolder(
    val view: View,
    private val feedItemClickListener: FeedItemClickListener
) : FeedItemHolder<SubjectDetailsEmptyRating>(view) {

    override fun applyData(data: SubjectDetailsEmptyRating?, paid: Boolean) {
        // A null item or period gives an empty period, so the message still renders.
        val period = data?.period?.getLocalizedNameWithNumber(view.context).orEmpty()
        view.findViewById<TextView>(R.id.text).text = view.context.getString(R.string.no_marks_for_rating_calculate, period)
        view.setOnClickListener { feedItemClickListener.feedItemClick(data, it) }
    }
}
