/*
 * Binds a club invitation into a feed row: the inviter's name in blue, then a localized invite to
 * the club, plus join and refuse buttons. Each bind reports the invitation as shown through
 * ClickListener, and the buttons send the club id and invitation id through the same listener.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import ru.jaltatec.app.R
import ru.jaltatec.app.databinding.ItemFeedClubInvitationBinding
import ru.jaltatec.app.ui.main.sections.feed.data.FeedClubInvitationItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class FeedClubInvitationHolder(
	val viewBinding: ItemFeedClubInvitationBinding,
	val clickListener: ClickListener
) : FeedItemHolder<FeedClubInvitationItem>(viewBinding.root) {

	var invitation: FeedClubInvitationItem? = null

	override fun applyData(data: FeedClubInvitationItem?, isPaidUser: Boolean) = with(viewBinding) {
		this@FeedClubInvitationHolder.invitation = data
		val userName: String? = data?.inviter?.name
		val clubName: String? = data?.club?.name
		// Only the exact string "Female" picks the female wording; any other value, null included,
		// gets the male one.
		val inviteText: String =
			if (data?.inviter?.sex == "Female") {
				root.context.getString(R.string.female_invite_to, clubName)
			} else {
				root.context.getString(R.string.male_invite_to, clubName)
			}

		val blueSpan = ContextCompat.getColor(root.context, R.color.dk_default_blue)

		val text = SpannableStringBuilder()
		// The builder is empty, so start is 0 and the span covers only the name: for a four-letter
		// name it runs from 0 to 4, leaving the space and invite text uncolored.
		var start = text.length
		var color = ForegroundColorSpan(blueSpan)
		text.append(userName)
		text.setSpan(color, start, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
		text.append(" ").append(inviteText)
		invitationTextView.text = text

		clickListener.onInvitationShown(data?.club?.id, data?.invitationId)

		joinInvitationButton.setOnClickListener {
			clickListener.onInvitationJoinClick(data?.club?.id, data?.invitationId)
		}
		refuseInvitationButton.setOnClickListener {
			clickListener.onInvitationRefuseClick(data?.club?.id, data?.invitationId)
		}
	}

	interface ClickListener : FeedItemClickListener {
		fun onInvitationShown(clubId: Long?, invitationId: Long?)
		fun onInvitationJoinClick(clubId: Long?, invitationId: Long?)
		fun onInvitationRefuseClick(clubId: Long?, invitationId: Long?)
	}
}
