/*
 * Header places count as the same column when getItemId matches, and they are rebound only when
 * equals says they differ.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.placeAdapter

import androidx.recyclerview.widget.DiffUtil
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.data.Place

class RatingPlacesDiffCallback : DiffUtil.ItemCallback<Place>() {
    override fun areItemsTheSame(oldItem: Place, newItem: Place): Boolean =
        oldItem.getItemId() == newItem.getItemId()

    override fun areContentsTheSame(oldItem: Place, newItem: Place): Boolean = oldItem == newItem
}
