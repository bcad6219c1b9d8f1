/*
 * Fills the subject card with the average mark, the weighted and important-work averages, and the
 * student's place. Each block is hidden, or swapped for the lock text, according to its own
 * contentRestricted flag. Both the chart button and the whole card report a tap to ClickListener
 * with the card-level flag, captured when the data is bound.
 */
package ru.jaltatec.app.ui.main.sections.feed.markDetails.view

import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.databinding.ItemMarkDetailsSubjectSummaryBinding
import ru.jaltatec.app.ui.main.sections.feed.markDetails.data.MarkDetailsSubjectSummaryItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

/**
 * Subject card of the mark details list. Restricted parts of the card show a lock text instead of
 * their values; the chart tap reports whether the card is restricted.
 */
class MarkDetailsSubjectSummaryHolder(
    val viewBinding: ItemMarkDetailsSubjectSummaryBinding,
    val clickListener: ClickListener
) : FeedItemHolder<MarkDetailsSubjectSummaryItem>(viewBinding.root) {

    override fun applyData(data: MarkDetailsSubjectSummaryItem?, paid: Boolean) = with(viewBinding) {
        val context = root.context
        val card = data?.subjectCard
        val averageMarks = card?.averageMarks
        val locked = context.getString(R.string.subject_available_in_pro)
        // Only a true result counts as restricted; null averages take the value branch and show
        // the label with an empty value.
        val averagesRestricted = averageMarks?.contentRestricted() == true

        subjectSummaryTitleTextView.text = context.getString(R.string.average)
        averageMarkTextView.text = context.getString(R.string.common_avg_mark_label) + ": " +
            if (averagesRestricted) locked else averageMarks?.getAvgMarkOrElse().orEmpty()
        // A restricted block keeps the weighted line visible even without a weighted mark, so the
        // lock text appears on both lines.
        weightedAverageMarkTextView.setVisibility(averageMarks?.hasWeightedMark() == true || averagesRestricted)
        weightedAverageMarkTextView.text = context.getString(R.string.avg_weighted_mark_label) + ": " +
            if (averagesRestricted) locked else averageMarks?.getWeightedAvgOrElse().orEmpty()
        // Hidden when that average is null; this line is not checked for restriction.
        importantWorksAverageMarkTextView.setVisibility(averageMarks?.averageMarkByImportantWork != null)
        importantWorksAverageMarkTextView.text = averageMarks?.getImpWorkAvgOrElse()

        val place = card?.studentPlace
        studentPlaceTextView.setVisibility(place != null)
        // A restricted place shows the bare label. Otherwise the place number fills the formatted
        // string, or an empty value if there is no number.
        studentPlaceTextView.text = if (place?.contentRestricted() == true) context.getString(R.string.place_in_group)
        else context.getString(R.string.d_place_in_group, place?.place?.toString().orEmpty())

        val restricted = card?.contentRestricted() == true
        chartButton.setOnClickListener { clickListener.onChartClick(restricted) }
        subjectSummaryRoot.setOnClickListener { clickListener.onChartClick(restricted) }
    }

    interface ClickListener : FeedItemClickListener {
        fun onChartClick(contentRestricted: Boolean)
    }
}
