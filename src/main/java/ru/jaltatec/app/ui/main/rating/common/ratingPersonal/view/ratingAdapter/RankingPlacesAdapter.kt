/*
 * Displays RankingPlace items as RecyclerView rows. It inflates the horizontal dark item layout
 * for each holder and leaves binding to RankingPlaceItemViewHolder.bindTo. New lists go through
 * submitList, and RankingPlaceDiffCallback decides which rows change.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingPersonal.view.ratingAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlace
import ru.jaltatec.app.databinding.ItemRankingPlaceHorizontalDarkBinding
import ru.jaltatec.app.ui.main.rating.rankingPlaceAdapter.RankingPlaceDiffCallback

class RankingPlacesAdapter : ListAdapter<RankingPlace, RankingPlaceItemViewHolder>(RankingPlaceDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingPlaceItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView adds the row view itself.
        val binding = ItemRankingPlaceHorizontalDarkBinding.inflate(layoutInflater, parent, false)
        return RankingPlaceItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RankingPlaceItemViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }
}
