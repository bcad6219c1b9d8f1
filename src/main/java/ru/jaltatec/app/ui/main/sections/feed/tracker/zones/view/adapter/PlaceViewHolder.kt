/*
 * Binds one Zone into a places row: background and icon chosen by zone type, name, address and a
 * delete button handed back through onDeleteClick.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.Zone
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.ZoneImageFactory

/**
 * A place of the child; school zones come from the server and cannot be deleted.
 */
class PlaceViewHolder(view: View, private val onDeleteClick: (Zone) -> Unit) : RecyclerView.ViewHolder(view) {

    fun bind(zone: Zone) {
        // A null type becomes an empty string before the image lookups.
        val type = zone.zoneType ?: ""
        itemView.findViewById<ImageView>(R.id.zoneBackground).setImageResource(ZoneImageFactory.getZoneImageRes(type))
        itemView.findViewById<ImageView>(R.id.zoneIcon).setImageResource(ZoneImageFactory.getZoneIconRes(type))
        itemView.findViewById<TextView>(R.id.placeName).text = zone.name
        itemView.findViewById<TextView>(R.id.placeAddress).text = zone.address
        itemView.findViewById<View>(R.id.deletePlaceButton).apply {
            // Visibility is set on every bind, so a row recycled from a school zone shows the
            // button again for another type.
            setVisibility(zone.zoneType != Zone.Type.School.name)
            setOnClickListener { onDeleteClick(zone) }
        }
    }
}
