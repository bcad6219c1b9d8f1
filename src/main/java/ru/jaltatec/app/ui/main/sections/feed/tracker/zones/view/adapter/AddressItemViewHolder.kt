/*
 * Binds one AddressItem into a row and forwards taps on the row and on its arrow to the adapter's
 * ClickListener.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.R
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.data.AddressItem

/**
 * A search result; the arrow puts its address into the search field to refine the search.
 */
class AddressItemViewHolder(
    view: View,
    private val clickListener: ClickListener
) : RecyclerView.ViewHolder(view) {

    interface ClickListener {
        fun onItemAddressClick(addressItem: AddressItem, view: View)
        fun onUpAddressClick(address: String)
    }

    fun bind(item: AddressItem) {
        itemView.findViewById<TextView>(R.id.addressTitle).text = item.title
        // A null subtitle clears the text, so a recycled row does not keep an older one.
        itemView.findViewById<TextView>(R.id.addressSubtitle).text = item.subtitle ?: ""
        // Listeners are set again on each bind so they carry the current item, not the one the row
        // was first bound to.
        itemView.setOnClickListener { clickListener.onItemAddressClick(item, it) }
        itemView.findViewById<View>(R.id.addressUpButton).setOnClickListener {
            clickListener.onUpAddressClick(item.address)
        }
    }
}
