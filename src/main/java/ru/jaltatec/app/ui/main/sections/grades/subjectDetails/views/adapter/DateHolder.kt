/*
 * Binds a DateItem to a header row, formatting its date with the "d MMMM" pattern.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter

import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.databinding.GradesProgressDateItemBinding
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class DateHolder(val viewBinding: GradesProgressDateItemBinding) : FeedItemHolder<DateItem>(viewBinding.root) {
    override fun applyData(data: DateItem?, paid: Boolean) {
        // A missing item or date still goes to DateFormat.format, which decides what to show for
        // null.
        viewBinding.date.text = DateFormat.format(data?.date, "d MMMM")
    }
}
