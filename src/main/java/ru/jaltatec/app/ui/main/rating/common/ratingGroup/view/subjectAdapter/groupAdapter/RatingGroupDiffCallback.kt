/*
 * Group place cells in a subject row match by itemId and are rebound only when equals fails. A
 * changed itemId counts as a removal plus an insertion.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.subjectAdapter.groupAdapter

import androidx.recyclerview.widget.DiffUtil
import ru.jaltatec.app.core.networking.ratingCommonScreen.group.RatingGroupPlace

class RatingGroupDiffCallback : DiffUtil.ItemCallback<RatingGroupPlace>() {
    override fun areItemsTheSame(oldItem: RatingGroupPlace, newItem: RatingGroupPlace): Boolean =
        oldItem.itemId == newItem.itemId

    override fun areContentsTheSame(oldItem: RatingGroupPlace, newItem: RatingGroupPlace): Boolean =
        oldItem == newItem
}
