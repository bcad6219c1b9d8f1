/*
 * Subject rows of the group rating match by itemId and are rebound only when equals fails, so any
 * changed field of a row redraws it.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.subjectAdapter

import androidx.recyclerview.widget.DiffUtil
import ru.jaltatec.app.core.networking.ratingCommonScreen.group.RatingSubject

class RatingSubjectDiffCallback : DiffUtil.ItemCallback<RatingSubject>() {
    override fun areItemsTheSame(oldItem: RatingSubject, newItem: RatingSubject): Boolean =
        oldItem.itemId == newItem.itemId

    override fun areContentsTheSame(oldItem: RatingSubject, newItem: RatingSubject): Boolean =
        oldItem == newItem
}
