/*
 * Shows a DateItem's timestamp as a formatted date in a feed row's date text view.
 */
package ru.jaltatec.app.ui.main.sections.grades.views.adapters

import android.view.View
import android.widget.TextView

import mosreg.dnevnik.app.R

import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class DateHolder(itemView: View) : FeedItemHolder<DateItem>(itemView) {

    private val date = itemView.findViewById<TextView>(R.id.date)

    override fun applyData(data: DateItem?, paid: Boolean) {
        // A null item falls back to timestamp 0, so the view is always rewritten.
        date.text = DateFormat.dateFromTimestamp(data?.date ?: 0L, DateFormat.FORMAT_DATE)
    }
}
