/*
 * Binds a SubjectDetailsListTitle to its title row.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter

import ru.jaltatec.app.core.context
import ru.jaltatec.app.databinding.ItemSubjectDetailsTitleBinding
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class SubjectDetailsListTitleHolder(val viewBinding: ItemSubjectDetailsTitleBinding) : FeedItemHolder<SubjectDetailsListTitle>(viewBinding.root) {
    override fun applyData(data: SubjectDetailsListTitle?, paid: Boolean) {
        // Resolves the resource through the binding's context. With no item or no resource, the
        // text is set to empty.
        viewBinding.tittleTextView.text =
            data?.stringRes?.let(viewBinding.context::getString) ?: ""
        // With no colour the background is left alone, so a reused row keeps the colour from its
        // earlier bind.
        data?.backgroundColor?.let {
            viewBinding.backgroundImage.setBackgroundColor(it)
        }
    }
}
