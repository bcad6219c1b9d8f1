/*
 * Supplies a RecyclerView with one row per rating history entry. It inflates the row layout and
 * hands each entry, together with the single paid flag shared by all rows, to
 * RatingHistoryViewHolder to fill in.
 */
package ru.jaltatec.app.ui.main.rating.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.RatingHistoryItem

class RatingHistoryAdapter(var historyItems: List<RatingHistoryItem>,
                           var paid: Boolean): RecyclerView.Adapter<RatingHistoryViewHolder>() {

  interface ClickListener { }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingHistoryViewHolder {
    // attachToRoot is false because RecyclerView attaches the row view itself.
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_rating_history, parent, false)
    return RatingHistoryViewHolder(view)
  }

  override fun getItemCount(): Int {
    return historyItems.size
  }

  override fun onBindViewHolder(holder: RatingHistoryViewHolder, position: Int) {
    // Rows are laid out by position straight from historyItems.
    holder.bindTo(historyItems[position], paid)
  }
}
