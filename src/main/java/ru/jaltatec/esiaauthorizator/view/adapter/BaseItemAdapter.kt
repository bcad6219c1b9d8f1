/*
 * Binds a fixed list of BaseItem titles into rows inflated from item_esia_base. Each tapped row
 * passes its item and view to the BaseItemClickListener. The adapter keeps the list it was given
 * and never notifies changes, so a different list needs a new adapter.
 */
package ru.jaltatec.esiaauthorizator.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.R
import ru.jaltatec.esiaauthorizator.data.BaseItem

/**
 * Shows the titles of ESIA regions or linked users; a tap goes to the listener.
 */
class BaseItemAdapter(
    private val items: List<BaseItem>,
    private val listener: BaseItemClickListener
) : RecyclerView.Adapter<BaseItemAdapter.BaseItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder =
        BaseItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_esia_base, parent, false))

    override fun onBindViewHolder(holder: BaseItemHolder, position: Int) {
        val item = items[position]
        holder.titleTextView.text = item.title
        // The listener is set again on every bind, so a recycled row reports the item it shows now
        // and not an earlier one.
        holder.itemView.setOnClickListener { listener.baseItemClick(item, it) }
    }

    override fun getItemCount(): Int = items.size

    class BaseItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.esiaItemTitleTextView)
    }
}
