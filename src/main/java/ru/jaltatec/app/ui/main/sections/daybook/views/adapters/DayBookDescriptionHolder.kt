package ru.jaltatec.app.ui.main.sections.daybook.views.adapters

import android.view.View

import ru.jaltatec.app.R
import ru.jaltatec.app.ui.main.sections.daybook.data.DayBookDescriptionItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

/**
 * What the paid version of the diary shows; the button reports the item, which opens payment.
 */
class DayBookDescriptionHolder(
    val view: View,
    private val feedItemClickListener: FeedItemClickListener
) : FeedItemHolder<DayBookDescriptionItem>(view) {

    override fun applyData(data: DayBookDescriptionItem?, paid: Boolean) {
        view.findViewById<View>(R.id.knowMoreButton).setOnClickListener { feedItemClickListener.feedItemClick(data, it) }
    }
}
