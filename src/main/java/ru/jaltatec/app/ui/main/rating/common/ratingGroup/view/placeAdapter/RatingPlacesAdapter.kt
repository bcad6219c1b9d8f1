/*
 * Turns a list of Place items into RatingPlaceViewHolder rows. RatingPlacesDiffCallback decides
 * which rows change when a new list is submitted.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.placeAdapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import ru.jaltatec.app.databinding.ItemRatingPlaceBinding
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.data.Place

class RatingPlacesAdapter : ListAdapter<Place, RatingPlaceViewHolder>(
    RatingPlacesDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingPlaceViewHolder {
        // Inflates with attachToRoot false, because RecyclerView adds the row to the parent
        // itself.
        return RatingPlaceViewHolder(
            ItemRatingPlaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RatingPlaceViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

}
