/*
 * Binds the messenger entry point row. The button shows the entry point's text, and a tap passes
 * the item to the listener's feedItemClick.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter

import ru.jaltatec.app.databinding.ItemSubjectDetailsMessengerEntryPointBinding
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.data.SubjectDetailsMessengerEntryPointItem

/**
 * "Ask the teacher" button of the subject details; a tap reports the item, which opens the chat.
 */
class SubjectDetailsMessengerEntryPointHolder(
    val viewBinding: ItemSubjectDetailsMessengerEntryPointBinding,
    private val feedItemClickListener: FeedItemClickListener
) : FeedItemHolder<SubjectDetailsMessengerEntryPointItem>(viewBinding.root) {

    override fun applyData(data: SubjectDetailsMessengerEntryPointItem?, paid: Boolean) {
        viewBinding.askTeacherButton.text = data?.messengerEntryPoint?.buttonText
        viewBinding.askTeacherButton.setOnClickListener { feedItemClickListener.feedItemClick(data, it) }
        // The colour is applied only when the item carries one; otherwise the view's current
        // background is left as it is.
        data?.backgroundColor?.let { viewBinding.backgroundImage.setBackgroundColor(it) }
    }
}
