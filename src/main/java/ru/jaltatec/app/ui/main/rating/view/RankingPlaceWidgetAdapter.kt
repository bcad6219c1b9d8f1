package ru.jaltatec.app.ui.main.rating.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.jaltatec.app.R
import ru.jaltatec.app.core.toPx
import ru.jaltatec.app.core.networking.responses.RankingPlace

/**
 * Places of the feed rating widget: each column shows the student's avatar, average mark and a
 * bar whose height is the place's percent (the first places get 100, 75 and 50). The selected
 * person's average is shown only to paid users.
 */
class RankingPlaceWidgetAdapter(
    var places: List<RankingPlace>,
    var paid: Boolean
) : RecyclerView.Adapter<RankingPlaceWidgetAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ranking_place_widget, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bindTo(places[position], paid)

    override fun getItemCount(): Int = places.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindTo(place: RankingPlace, paid: Boolean) {
            itemView.findViewById<TextView>(R.id.averageMark).text =
                if (place.isContextUser && !paid) "" else place.averageMark
            itemView.findViewById<View>(R.id.bar).apply {
                layoutParams = layoutParams.apply { height = (BAR_MAX_HEIGHT_DP * (place.percent ?: MIN_PERCENT) / 100).toPx() }
                isSelected = place.isContextUser
            }
            Glide.with(itemView)
                .load(place.imageUrl)
                .apply(RequestOptions().circleCrop())
                .into(itemView.findViewById<ImageView>(R.id.avatar))
        }
    }

    private companion object {
        const val BAR_MAX_HEIGHT_DP = 48
        const val MIN_PERCENT = 25
    }
}
