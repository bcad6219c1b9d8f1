/*
 * Lists AddressItem search results with a ListAdapter, which diffs each submitted list against the
 * current one and rebinds only changed rows. Every row gets the same click listener passed in.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import ru.jaltatec.app.R
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.data.AddressItem

class AddressAdapter(
    private val clickListener: AddressItemViewHolder.ClickListener
) : ListAdapter<AddressItem, AddressItemViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressItemViewHolder =
        AddressItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_address, parent, false),
            clickListener
        )

    override fun onBindViewHolder(holder: AddressItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<AddressItem>() {
            // Rows are matched by full address, so two results with the same address count as one
            // item even with other coordinates; areContentsTheSame then compares every field to
            // decide on a rebind.
            override fun areItemsTheSame(oldItem: AddressItem, newItem: AddressItem) =
                oldItem.address == newItem.address

            override fun areContentsTheSame(oldItem: AddressItem, newItem: AddressItem) = oldItem == newItem
        }
    }
}
