/*
 * Shows ranking places in a RecyclerView; each row's view holder is bound with the place at its
 * position and one paid flag shared by all rows.
 */
package ru.jaltatec.app.ui.main.sections.rating.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.responses.RankingPlace

class RankingPlaceAdapter(
    var places: List<RankingPlace>,
    val clickListener: ClickListener,
    var paid: Boolean
) : RecyclerView.Adapter<RankingPlaceViewHolder>() {

    interface ClickListener {
    }

    /**
     * Reassigning places or paid does not notify the adapter here, so visible rows keep old data
     * until they are rebound.
     */
    override fun onBindViewHolder(holder: RankingPlaceViewHolder, position: Int) =
        holder.bindTo(places[position], paid)

    override fun getItemCount(): Int =
        places.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingPlaceViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.item_ranking_place, parent, false)
        return RankingPlaceViewHolder(view)
    }
}
