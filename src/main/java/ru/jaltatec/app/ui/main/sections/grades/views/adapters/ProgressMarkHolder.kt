/*
 * Fills one mark row from a SubjectMark. It sets the mark value on a background picked from its
 * first mark, the mark type, the lesson date wrapped in the for_the_lesson string and the lesson
 * theme. A new-marker icon shows whether the mark is new.
 */
package ru.jaltatec.app.ui.main.sections.grades.views.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.responses.SubjectMark
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.MarkBackgroundFactory
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class ProgressMarkHolder(itemView: View) : FeedItemHolder<SubjectMark>(itemView) {

    override fun applyData(data: SubjectMark?, isPaid: Boolean) {
        itemView.findViewById<TextView>(R.id.mark).text = data?.markValue
        // The background is chosen from the first entry of getMarks(), like the final-mark row.
        itemView.findViewById<TextView>(R.id.mark).background = MarkBackgroundFactory.getMarkBackground(itemView.findViewById<TextView>(R.id.mark).context, data?.getMarks()?.get(0))
        itemView.findViewById<ImageView>(R.id.isNewMarker_1).visibility = if (data?.isNew() == true) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.markType).text = data?.markTypeText
        // The lesson timestamp is formatted with FORMAT_DATE before insertion; a null lesson
        // passes a null timestamp to DateFormat.
        itemView.findViewById<TextView>(R.id.markDate).text = itemView.findViewById<TextView>(R.id.markDate).context.getString(R.string.for_the_lesson, DateFormat.dateFromTimestamp(data?.lesson?.date, DateFormat.FORMAT_DATE))
        // Theme text is only written when the lesson has a non-empty theme; otherwise the view
        // is cleared.
        if (!data?.lesson?.theme.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.theme).text = itemView.findViewById<TextView>(R.id.theme).context.getString(R.string.subject_theme_s, data?.lesson?.theme)
        } else {
            itemView.findViewById<TextView>(R.id.theme).text = ""
        }
        // This later assignment overrides the one above, so a mark that is not new ends INVISIBLE,
        // keeping its space, rather than GONE.
        itemView.findViewById<ImageView>(R.id.isNewMarker_1).visibility = if (data?.isNew() == true) View.VISIBLE else View.INVISIBLE
    }
}
