/*
 * Shows a list of RatingGroupPlace entries in a RecyclerView. ListAdapter diffs each submitted
 * list with RatingGroupDiffCallback. Each row inflates an ItemRatingGroupBinding into a
 * RatingGroupViewHolder, and binding passes the item at that position to bindTo.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.subjectAdapter.groupAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.jaltatec.app.core.networking.ratingCommonScreen.group.RatingGroupPlace
import ru.jaltatec.app.databinding.ItemRatingGroupBinding
import ru.jaltatec.app.ui.main.rating.bySubject.view.IRankingPlaceHoldingFrameResProvider

class RatingGroupAdapter(
    val rankingPlaceHoldingFrameResProvider: IRankingPlaceHoldingFrameResProvider
) : ListAdapter<RatingGroupPlace, RatingGroupViewHolder>(RatingGroupDiffCallback()) {
    /**
     * Every holder gets the one frame provider passed to this adapter. The view is inflated with
     * attachToRoot false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingGroupViewHolder {
        return RatingGroupViewHolder(
            ItemRatingGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            rankingPlaceHoldingFrameResProvider
        )
    }

    override fun onBindViewHolder(holder: RatingGroupViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }
}
