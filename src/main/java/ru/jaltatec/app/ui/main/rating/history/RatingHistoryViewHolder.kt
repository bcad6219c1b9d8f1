/*
 * Fills one rating history row with the entry's date, a background badge, the place number and a
 * lock icon. The badge depends on both the highlighted and paid flags, and the text and lock
 * colours depend on highlighted alone. The lock is shown in place of the number when the entry is
 * closed to free users.
 */
package ru.jaltatec.app.ui.main.rating.history

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_rating_history.view.*
import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.models.RatingHistoryItem

class RatingHistoryViewHolder(val view: View): RecyclerView.ViewHolder(view) {

  fun bindTo(historyItem: RatingHistoryItem, paid: Boolean) {
    with (view) {
      dateTextView.text = historyItem.date
      // Highlighted entries get a yellow badge for paid users and a gray one otherwise; entries
      // that are not highlighted get the hollow gray badge whatever paid is.
      val drawable = when {
        historyItem.highlighted && paid -> R.drawable.ic_place_bg_mini_yellow
        historyItem.highlighted && !paid -> R.drawable.ic_place_bg_mini_gray
        else -> R.drawable.ic_place_bg_mini_gray_hollow
      }
      placeBackground.setImageDrawable(ContextCompat.getDrawable(view.context, drawable))

      val color = when {
        historyItem.highlighted -> R.color.olive_drab
        else -> R.color.dusk
      }

      // The place is only shown to paid users or when the item is open in the free tier
      place.text = if (paid || historyItem.openInFree) {
        historyItem.place.toString()
      } else {
        ""
      }
      place.setTextColor(ContextCompat.getColor(view.context, color))

      val filterColor = if (historyItem.highlighted) R.color.blue_gray else R.color.warm_grey_two

      // SRC_IN repaints the lock's opaque pixels with the chosen tint and keeps its shape.
      placeLock.drawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(view.context, filterColor), PorterDuff.Mode.SRC_IN)
      // Shown exactly when the place text above is blanked, e.g. a free user and openInFree false.
      placeLock.setVisibility(!paid && !historyItem.openInFree)
    }
  }
}
