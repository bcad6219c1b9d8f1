/*
 * Binds one double mark row. The first two marks of the item each get their value text and a mood
 * colour from the injected IMarkMoodResourceFactory. The item's categories are split by
 * markNumber, so categories 0 and 1 drive the first and second ring. The factory is injected in
 * init, before any applyData call can reach it. Each ring has its own animator, created once per
 * holder and reused on every bind. The subtitle and messenger entry point are bound through
 * MarkDetailsMarkRing, with entry point taps forwarded to ClickListener.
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
 * Row of a double mark: both values in their mood colours, each inside the ring of its own class
 * distribution (categories with markNumber 0 and 1).
 */
class MarkDetailsDoubleMarkViewHolder(
    itemView: View,
    val clickListener: ClickListener
) : FeedItemHolder<MarkDetailsMarkItem>(itemView) {

    @Inject
    lateinit var markMoodResourceFactory: IMarkMoodResourceFactory

    /**
     * The two rings get separate animator instances, so each ring's animation is driven by its own
     * animator.
     */
    private val firstProgressAnimator = ValueAnimator.ofFloat(0f, 1f)
    private val secondProgressAnimator = ValueAnimator.ofFloat(0f, 1f)

    init {
        DnevnikApp.appComponent.inject(this)
    }

    override fun applyData(data: MarkDetailsMarkItem?, paid: Boolean) {
        val firstProgress = itemView.findViewById<ThreeWayProgressView>(R.id.firstProgress)
        val secondProgress = itemView.findViewById<ThreeWayProgressView>(R.id.secondProgress)
        // The shared element of the opening transition is the first ring when the name says "first".
        data?.transitionName?.takeIf { it.contains("first") }?.let { firstProgress.transitionName = it }

        val marks = data?.markDetails?.marks
        itemView.findViewById<TextView>(R.id.firstValue).apply {
            text = marks?.getOrNull(0)?.value
            // A missing mark or mood is passed as an empty mood string, and a missing mark leaves
            // the value text null.
            setTextColor(markMoodResourceFactory.getMoodColorStateList(marks?.getOrNull(0)?.mood ?: ""))
        }
        itemView.findViewById<TextView>(R.id.secondValue).apply {
            text = marks?.getOrNull(1)?.value
            setTextColor(markMoodResourceFactory.getMoodColorStateList(marks?.getOrNull(1)?.mood ?: ""))
        }

        // groupBy keeps the order of categories within each group. A markNumber with no
        // categories, or a null item, yields null for that ring.
        val categoriesByMarks = data?.categories?.groupBy { it.markNumber }
        MarkDetailsMarkRing.showProgress(categoriesByMarks?.get(0), firstProgress, firstProgressAnimator)
        MarkDetailsMarkRing.showProgress(categoriesByMarks?.get(1), secondProgress, secondProgressAnimator)
        MarkDetailsMarkRing.bindSubtitle(itemView, data?.categories)
        MarkDetailsMarkRing.bindMessengerEntryPoint(itemView, data?.messengerEntryPoint) {
            clickListener.onMessengerEntryPointClick(it)
        }
    }

    interface ClickListener : FeedItemClickListener {
        fun onMessengerEntryPointClick(messengerEntryPoint: MessengerEntryPoint)
    }
}
