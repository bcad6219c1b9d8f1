/*
 * Shows a list of RatingSubject rows. Each row is a RatingSubjectViewHolder that gets the
 * adapter's single SyncScrollDispatcher, click listener and frame resource provider. Because every
 * holder shares one dispatcher, all their nested group lists attach to the same instance. Taps on
 * a subject name leave through ClickListener.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.subjectAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import ru.jaltatec.app.core.networking.ratingCommonScreen.group.RatingSubject
import ru.jaltatec.app.core.networking.ratingCommonScreen.group.Subject
import ru.jaltatec.app.core.views.SyncScrollDispatcher
import ru.jaltatec.app.databinding.ItemRatingSubjectBinding
import ru.jaltatec.app.ui.main.rating.bySubject.view.IRankingPlaceHoldingFrameResProvider

class RatingSubjectAdapter(
    private val syncScrollDispatcher: SyncScrollDispatcher,
    val clickListener: ClickListener,
    val rankingPlaceHoldingFrameResProvider: IRankingPlaceHoldingFrameResProvider
) : ListAdapter<RatingSubject, RatingSubjectViewHolder>(
    RatingSubjectDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingSubjectViewHolder {
        // Creates a new holder for each created view, and each holder builds its own nested group
        // adapter from the shared provider.
        return RatingSubjectViewHolder(
            ItemRatingSubjectBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            clickListener,
            syncScrollDispatcher,
            rankingPlaceHoldingFrameResProvider
        )
    }

    override fun onBindViewHolder(holder: RatingSubjectViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    /**
     * Gets the bound subject, which may be null, together with the name view that was tapped.
     */
    interface ClickListener {

        fun onSubjectClicked(subject: Subject?, view: View)
    }
}
