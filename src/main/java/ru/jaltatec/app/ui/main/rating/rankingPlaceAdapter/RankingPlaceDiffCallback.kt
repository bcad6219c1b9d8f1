package ru.jaltatec.app.ui.main.rating.rankingPlaceAdapter

import androidx.recyclerview.widget.DiffUtil
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlace

/**
 * Places are the same row when their itemId matches, and unchanged when they are equal. The
 * contextPerson set on the client is not part of equals, so it alone does not rebind a row.
 */
class RankingPlaceDiffCallback : DiffUtil.ItemCallback<RankingPlace>() {
    override fun areItemsTheSame(oldItem: RankingPlace, newItem: RankingPlace): Boolean =
        oldItem.itemId == newItem.itemId

    override fun areContentsTheSame(oldItem: RankingPlace, newItem: RankingPlace): Boolean =
        oldItem == newItem && oldItem.contextPerson == newItem.contextPerson
}
