/*
 * Shows an AskTeacher item as a feed row: the mark text on a background from
 * MarkBackgroundFactory, the description and the button label. Tapping the button hands the bound
 * item and the row's root view to the shared FeedItemClickListener.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import ru.jaltatec.app.core.networking.models.AskTeacher
import ru.jaltatec.app.core.utils.MarkBackgroundFactory
import ru.jaltatec.app.databinding.ItemAskTeacherBinding
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class AskTeacherViewHolder(
	val viewBinding: ItemAskTeacherBinding,
	val feedItemClickListener: FeedItemClickListener
) : FeedItemHolder<AskTeacher>(viewBinding.root) {

	var data: AskTeacher? = null

	override fun applyData(data: AskTeacher?, isPaidUser: Boolean) = with(viewBinding) {
		this@AskTeacherViewHolder.data = data
		markTextView.text = data?.mark?.value
		markTextView.background = MarkBackgroundFactory
			.getMarkBackground(root.context, data?.mark)
		descriptionTextView.text = data?.text
		askTeacherButton.text = data?.buttonText

		// Each bind replaces this listener, so a click reports the item bound last, null included.
		askTeacherButton.setOnClickListener {
			feedItemClickListener.feedItemClick(data, root)
		}
	}
}
