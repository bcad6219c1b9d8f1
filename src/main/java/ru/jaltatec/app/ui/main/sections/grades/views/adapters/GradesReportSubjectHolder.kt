/*
 * Binds one subject's average mark into a grades report row, and forwards row clicks to the shared
 * feed listener. When the user has not paid, the row shows a grey lock instead of a fresh mark.
 */
package ru.jaltatec.app.ui.main.sections.grades.views.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.responses.SubjectAverageMark
import ru.jaltatec.app.core.utils.TrendImageFactory
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class GradesReportSubjectHolder(val view: View, val feedItemClickListener: FeedItemClickListener) : FeedItemHolder<SubjectAverageMark>(view) {

    override fun applyData(data: SubjectAverageMark?, paid: Boolean) {
        // Paid rows get no left drawable. Unpaid rows get the grey lock, which is placed to the
        // left of the mark text below.
        val drawable = if (paid) null else ContextCompat.getDrawable(view.context, R.drawable.ic_lock_gray)
        // The data is cast to FeedItem? for the shared listener, so a null row passes null.
        view.setOnClickListener { feedItemClickListener.feedItemClick(data as FeedItem?, it) }

        view.findViewById<TextView>(R.id.lesson).text = data?.subject?.name ?: ""
        // The mark text is written only for paid rows. Unpaid rows leave it as it is.
        if (paid) {
            // A missing average is shown as "-"
            view.findViewById<TextView>(R.id.mark).text = data?.averageMark.toString().replace("null", "-")
        }

        view.findViewById<ImageView>(R.id.trendImage).setImageResource(TrendImageFactory.getSubjectAverageMarkTrendImage(data))
        view.findViewById<TextView>(R.id.mark).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }
}
