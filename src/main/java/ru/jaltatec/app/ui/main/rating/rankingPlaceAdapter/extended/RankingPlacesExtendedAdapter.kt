/*
 * Shows a list of RankingPlace items as extended horizontal rows. ListAdapter diffs each submitted
 * list with RankingPlaceDiffCallback and binds changed rows through the holder's bindTo.
 */
package ru.jaltatec.app.ui.main.rating.rankingPlaceAdapter.extended

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlace
import ru.jaltatec.app.databinding.ItemRankingPlaceHorizontalExtendedBinding
import ru.jaltatec.app.ui.main.rating.rankingPlaceAdapter.RankingPlaceDiffCallback

class RankingPlacesExtendedAdapter :
    ListAdapter<RankingPlace, RankingPlaceExtendedItemViewHolder>(RankingPlaceDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingPlaceExtendedItemViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        val viewBinding = ItemRankingPlaceHorizontalExtendedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RankingPlaceExtendedItemViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: RankingPlaceExtendedItemViewHolder, position: Int) {
        // getItem reads from the list most recently given to submitList.
        val rankingPlace = getItem(position)
        holder.bindTo(rankingPlace)
    }

}
