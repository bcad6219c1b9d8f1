/*
 * Binds a FeedAskTeacherWrapper into a feed row, reading the mark, button label and description
 * from its nested askTeacher; a null anywhere on that path leaves the text empty. The button
 * reports the whole wrapper, not the inner AskTeacher, along with the row's root view.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import ru.jaltatec.app.core.utils.MarkBackgroundFactory
import ru.jaltatec.app.databinding.ItemFeedAskTeacherBinding
import ru.jaltatec.app.ui.main.sections.feed.data.FeedAskTeacherWrapper
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class FeedAskTeacherViewHolder(
	val viewBinding: ItemFeedAskTeacherBinding,
	val feedItemClickListener: FeedItemClickListener
) : FeedItemHolder<FeedAskTeacherWrapper>(viewBinding.root) {

	var data: FeedAskTeacherWrapper? = null

	override fun applyData(data: FeedAskTeacherWrapper?, isPaidUser: Boolean) = with(viewBinding) {
		this@FeedAskTeacherViewHolder.data = data

		markTextView.text = data?.askTeacher?.mark?.value
		markTextView.background = MarkBackgroundFactory.getMarkBackground(markTextView.context, data?.askTeacher?.mark)

		askTeacherButton.text = data?.askTeacher?.buttonText
		// Set again on every bind, so the click carries the wrapper bound most recently.
		askTeacherButton.setOnClickListener {
			feedItemClickListener.feedItemClick(data, root)
		}

		descriptionTextView.text = data?.askTeacher?.text
	}
}
