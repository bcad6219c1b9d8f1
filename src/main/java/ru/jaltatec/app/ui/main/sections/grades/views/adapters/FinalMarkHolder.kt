/*
 * Fills a final-mark row from a SubjectFinalMark. It sets the type label, an image background
 * chosen from the first mark, and the mark text, whose size shrinks as the text gets longer. A
 * new-marker icon shows whether the mark is new.
 */
package ru.jaltatec.app.ui.main.sections.grades.views.adapters

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.gradesScreen.SubjectFinalMark
import ru.jaltatec.app.core.utils.MarkBackgroundFactory
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class FinalMarkHolder(itemView: View) : FeedItemHolder<SubjectFinalMark>(itemView) {

    override fun applyData(data: SubjectFinalMark?, paid: Boolean) {
        itemView.findViewById<TextView>(R.id.finalMarkType).text = data?.markTypeText
        // The background depends only on the first entry of marks; later entries do not
        // affect it.
        itemView.findViewById<ImageView>(R.id.finalMarkBackground).setImageDrawable(MarkBackgroundFactory.getFinalMarkBackground(itemView.findViewById<TextView>(R.id.finalMark).context, data?.marks?.get(0)))
        itemView.findViewById<TextView>(R.id.finalMark).text = data?.markValue
        // Sizing runs only for non-null data, so a null item keeps whatever text size the view
        // had.
        data?.let { fitFinalMarkText(itemView, it) }
        // INVISIBLE keeps the marker's space, so the row layout stays the same for new and old
        // marks.
        itemView.findViewById<ImageView>(R.id.isNewMarker).visibility = if (data?.isNew == true) View.VISIBLE else View.INVISIBLE
    }

    // Longer mark values get a smaller text size
    private fun fitFinalMarkText(itemView: View, mark: SubjectFinalMark) {
        // Size in sp is 24 minus 2 per character: a two-character value gives 20sp and a
        // five-character value gives 14sp.
        itemView.findViewById<TextView>(R.id.finalMark).setTextSize(TypedValue.COMPLEX_UNIT_SP, (24 - 2 * mark.markValue.length).toFloat())
    }
}
