package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.gradesScreen.RecentMark
import ru.jaltatec.app.core.utils.MarkBackgroundFactory
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

/**
 * One mark of the subject details list: the value on its mood background, the kind of work and a
 * marker while the mark is new. A tap reports the mark, which opens its details.
 */
class SubjectDetailsMarkHolder(
    val view: View,
    private val feedItemClickListener: FeedItemClickListener
) : FeedItemHolder<RecentMark>(view) {

    override fun applyData(data: RecentMark?, paid: Boolean) {
        view.findViewById<TextView>(R.id.markView).run {
            text = data?.marks?.takeIf { it.isNotEmpty() }?.let { data.getMark() }
            background = MarkBackgroundFactory.getMarkBackground(context, data?.firstMark)
        }
        view.findViewById<TextView>(R.id.markType).text = data?.markTypeText
        view.findViewById<ImageView>(R.id.isNewMarker).setVisibility(data?.isNew == true)
        view.setOnClickListener { feedItemClickListener.feedItemClick(data, it) }
    }
}
