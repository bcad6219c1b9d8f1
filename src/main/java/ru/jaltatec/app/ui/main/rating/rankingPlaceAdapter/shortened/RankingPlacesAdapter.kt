/*
 * A ListAdapter that shows RankingPlace rows, using RankingPlaceDiffCallback to diff each new
 * list. Each holder inflates the horizontal item layout, and binding passes the item at the given
 * position to bindTo.
 */
package ru.jaltatec.app.ui.main.rating.rankingPlaceAdapter.shortened

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlace
import ru.jaltatec.app.databinding.ItemRankingPlaceHorizontalBinding
import ru.jaltatec.app.ui.main.rating.rankingPlaceAdapter.RankingPlaceDiffCallback

class RankingPlacesAdapter :
    ListAdapter<RankingPlace, RankingPlaceItemViewHolder>(
        RankingPlaceDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingPlaceItemViewHolder {
        val viewBinding = ItemRankingPlaceHorizontalBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RankingPlaceItemViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: RankingPlaceItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindTo(item)
    }
}
