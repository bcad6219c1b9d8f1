/*
 * Binds one mark row: the first mark's value is coloured by its mood, and MarkDetailsMarkRing
 * draws the ring, the student count line and the messenger button. The mood colour factory is
 * injected from the app component in init, so it is set before applyData runs. A messenger click
 * leaves the row through ClickListener.
 */
package ru.jaltatec.app.ui.main.sections.feed.markDetails.view

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView

import javax.inject.Inject

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.MessengerEntryPoint
import ru.jaltatec.app.core.utils.IMarkMoodResourceFactory
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.sections.feed.markDetails.data.MarkDetailsMarkItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.lifesgood.ringprogress.ThreeWayProgressView

/**
 * Row of a single mark: its value in the mood colour inside the ring of the class distribution.
 */
class MarkDetailsSingleMarkViewHolder(
    itemView: View,
    val clickListener: ClickListener
) : FeedItemHolder<MarkDetailsMarkItem>(itemView) {

    /**
     * Set by DnevnikApp.appComponent.inject in init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var markMoodResourceFactory: IMarkMoodResourceFactory

    /**
     * One animator per holder, reused on every bind. showProgress removes its old update listeners
     * before adding new ones, so a recycled row never drives its ring from two listeners.
     */
    private val progressAnimator = ValueAnimator.ofFloat(0f, 1f)

    init {
        DnevnikApp.appComponent.inject(this)
    }

    override fun applyData(data: MarkDetailsMarkItem?, paid: Boolean) {
        val progressView = itemView.findViewById<ThreeWayProgressView>(R.id.singleMarkProgress)
        // The shared element of the opening transition is this ring when the name says "single".
        data?.transitionName?.takeIf { it.contains("single") }?.let { progressView.transitionName = it }

        val mark = data?.markDetails?.firstMark
        itemView.findViewById<TextView>(R.id.singleMark).apply {
            text = mark?.value
            setTextColor(markMoodResourceFactory.getMoodColorStateList(mark?.mood ?: ""))
        }

        // The ring gets only first-mark categories, while bindSubtitle gets the full list and
        // applies the same markNumber 0 filter itself. Both therefore count the same subset.
        val categories = data?.categories?.filter { it.markNumber == 0 }
        MarkDetailsMarkRing.showProgress(categories, progressView, progressAnimator)
        MarkDetailsMarkRing.bindSubtitle(itemView, data?.categories)
        MarkDetailsMarkRing.bindMessengerEntryPoint(itemView, data?.messengerEntryPoint) {
            clickListener.onMessengerEntryPointClick(it)
        }
    }

    interface ClickListener : FeedItemClickListener {
        fun onMessengerEntryPointClick(messengerEntryPoint: MessengerEntryPoint)
    }
}
