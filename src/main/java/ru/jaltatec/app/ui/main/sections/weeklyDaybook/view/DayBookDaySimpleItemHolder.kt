/*
 * Binds a simple day row by setting only its title: the item's date formatted as weekday, day and
 * short month, with a capital first letter. A null item still passes a null date.
 */
package ru.jaltatec.app.ui.main.sections.weeklyDaybook.view

import android.view.View
import android.widget.TextView
import ru.jaltatec.app.R
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.data.DayBookDaySimpleItem

class DayBookDaySimpleItemHolder(val view: View) : FeedItemHolder<DayBookDaySimpleItem>(view) {

    override fun applyData(data: DayBookDaySimpleItem?, paid: Boolean) {
        view.findViewById<TextView>(R.id.titleTextView).text = DateFormat.dateFromTimestamp(data?.date, "EEEE, dd MMM").capitalize()
    }

}
