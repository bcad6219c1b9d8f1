package ru.jaltatec.app.ui.main.rating.bySubject.view.adapter

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil

/**
 * Weekly pages are the same when their dates match. When only the selection of groups changed, the
 * new groups go as a Bundle payload ("groupsExtra"), so the page keeps its nested list and only
 * rebinds the groups.
 */
class ParallelRatingItemCallback : DiffUtil.ItemCallback<ParallelWeeklyRating>() {
    override fun areItemsTheSame(oldItem: ParallelWeeklyRating, newItem: ParallelWeeklyRating): Boolean =
        oldItem.date == newItem.date

    override fun areContentsTheSame(oldItem: ParallelWeeklyRating, newItem: ParallelWeeklyRating): Boolean =
        oldItem == newItem

    override fun getChangePayload(oldItem: ParallelWeeklyRating, newItem: ParallelWeeklyRating): Any? {
        val oldGroups = oldItem.groupSelectableRating.map { it.groupWeeklyRating }
        val newGroups = newItem.groupSelectableRating.map { it.groupWeeklyRating }
        if (oldGroups != newGroups) return null
        return Bundle().apply {
            putSerializable("groupsExtra", GroupSelectableRatingWrapper(newItem.groupSelectableRating))
        }
    }

    data class GroupSelectableRatingWrapper(
        val groupSelectableRating: List<GroupSelectableRating>
    ) : java.io.Serializable
}
