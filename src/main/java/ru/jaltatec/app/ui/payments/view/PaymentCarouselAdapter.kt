/*
 * Feeds the ViewPager2 carousel in PaymentFragment. Assigning items replaces the whole list and
 * redraws every page. Each page inflates item_payment_carousel and fills its title and description
 * from the item's string resources.
 */
package ru.jaltatec.app.ui.payments.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.jaltatec.app.R
import ru.jaltatec.app.ui.payments.data.CarouselItem

/**
 * Slides of the payment screen's carousel.
 */
class PaymentCarouselAdapter : RecyclerView.Adapter<PaymentCarouselAdapter.SlideHolder>() {

    var items: List<CarouselItem> = emptyList()
        set(value) {
            field = value
            // Every change to the list goes through this setter, so a full refresh keeps the pages
            // in step with the list.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SlideHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_carousel, parent, false))

    override fun onBindViewHolder(holder: SlideHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    class SlideHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: CarouselItem) {
            itemView.findViewById<TextView>(R.id.title).setText(item.title)
            itemView.findViewById<TextView>(R.id.description).setText(item.description)
        }
    }
}
