package ru.jaltatec.app.ui.main.rating.bySubject.view.adapter

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil

/**
 * Groups are the same row when their names match. When only the selection changed, the change is
 * sent as a Bundle payload ("isSelected"), which GroupRatingViewHolder applies without a full bind.
 */
class GroupSelectableRatingDiffCallback : DiffUtil.ItemCallback<GroupSelectableRating>() {
    override fun areItemsTheSame(oldItem: GroupSelectableRating, newItem: GroupSelectableRating): Boolean =
        oldItem.groupWeeklyRating.group?.name == newItem.groupWeeklyRating.group?.name

    override fun areContentsTheSame(oldItem: GroupSelectableRating, newItem: GroupSelectableRating): Boolean =
        oldItem == newItem

    override fun getChangePayload(oldItem: GroupSelectableRating, newItem: GroupSelectableRating): Any? {
        if (oldItem.groupWeeklyRating != newItem.groupWeeklyRating) return null
        return Bundle().apply { putBoolean("isSelected", newItem.isSelected == true) }
    }
}
