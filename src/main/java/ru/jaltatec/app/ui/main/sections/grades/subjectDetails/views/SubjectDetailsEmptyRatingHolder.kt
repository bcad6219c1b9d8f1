/*
 * Fills a single text view with a message saying there are no marks for rating in the given
 * period. The message is formatted with the period's localized name and number.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views

import android.view.View
import android.widget.TextView

import ru.jaltatec.app.R
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.data.SubjectDetailsEmptyRating

class SubjectDetailsEmptyRatingHolder(val view: View): FeedItemHolder<SubjectDetailsEmptyRating>(view) {
    override fun applyData(data: SubjectDetailsEmptyRating?, paid: Boolean) {
        // A null data or period yields an empty period name, so the message still renders, just
        // without the period.
        val periodName = data?.period?.getLocalizedNameWithNumber(view.context) ?: ""
        val emptyText = view.context.getString(R.string.no_marks_for_rating_calculate, periodName)
        view.findViewById<TextView>(R.id.text).text = emptyText
    }
}
