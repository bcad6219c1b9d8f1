/*
 * Shows zone types with a ListAdapter, each row bound by ZoneTypeViewHolder from one Zone of the
 * submitted list.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.Zone

/**
 * The zone types offered for a new place.
 */
class ZoneTypeAdapter : ListAdapter<Zone, ZoneTypeViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneTypeViewHolder =
        ZoneTypeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_zone_type, parent, false))

    override fun onBindViewHolder(holder: ZoneTypeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Zone>() {
            // Rows are matched by zoneType alone, so with one zone per type each row stays stable
            // across updates; two zones of the same type would count as one item.
            override fun areItemsTheSame(oldItem: Zone, newItem: Zone) = oldItem.zoneType == newItem.zoneType
            override fun areContentsTheSame(oldItem: Zone, newItem: Zone) = oldItem == newItem
        }
    }
}
