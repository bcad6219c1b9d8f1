/*
 * Shows one zone as a background picture with an icon over it, both chosen by the zone's type, and
 * keeps the zone that was bound last.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.Zone
import ru.jaltatec.app.core.utils.ZoneImageFactory

/**
 * A zone type picture; zone is the item it shows.
 */
class ZoneTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Null until the first bind, and only bind changes it.
     */
    var zone: Zone? = null
        private set

    fun bind(zone: Zone) {
        this.zone = zone
        val type = zone.zoneType ?: ""
        itemView.findViewById<ImageView>(R.id.zoneBackground).setImageResource(ZoneImageFactory.getZoneImageRes(type))
        itemView.findViewById<ImageView>(R.id.zoneIcon).setImageResource(ZoneImageFactory.getZoneIconRes(type))
    }
}
