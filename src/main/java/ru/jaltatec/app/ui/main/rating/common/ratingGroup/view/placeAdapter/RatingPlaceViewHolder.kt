/*
 * Draws one Place as a medal image plus a number label in a recycled row.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.placeAdapter

import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.databinding.ItemRatingPlaceBinding
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.data.Place

class RatingPlaceViewHolder(
    val viewBinding: ItemRatingPlaceBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bindTo(place: Place) {
        with(viewBinding) {
            // Places 1, 2 and 3 get gold, silver and bronze medals; any other value, including 0
            // or negatives, gets the plain stroked circle.
            medalImageview.setImageResource(
                when (place.value) {
                    1 -> R.drawable.rating_golden_medal
                    2 -> R.drawable.rating_silver_medal
                    3 -> R.drawable.rating_bronze_medal
                    else -> R.drawable.circle_stroke_transparent_white
                }
            )

            placeTextView.apply {
                // Text is cleared for medal places, and the visibility flag is true only above 3.
                // For example, 5 shows "5" on a circle, and 2 shows only the silver medal.
                text = if (place.value in 1..3) "" else place.value.toString()
                setVisibility(place.value > 3)
            }
        }
    }

}
