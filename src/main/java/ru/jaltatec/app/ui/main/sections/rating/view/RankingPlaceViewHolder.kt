/*
 * Binds one ranking place to a row: bindTo sets the place number, progress bar width, average
 * mark, trend arrow, avatar and crown. Helpers pick colours from whether the row is the context
 * user, whether the rating is paid, and the place. Every branch either sets or clears its state,
 * because recycled rows still carry the previous place's tint and image.
 */
package ru.jaltatec.app.ui.main.sections.rating.view

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.responses.RankingPlace
import ru.jaltatec.app.core.storage.Storage
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.core.utils.TrendImageFactory

class RankingPlaceViewHolder(
    val view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * Circle-crops the image; only the context user gets an error fallback, a letter avatar drawn
     * from the selected person's initials, so other rows get no replacement image if the URL
     * fails.
     */
    private fun loadAvatar(v: View, avatarUrl: String, currentUser: Boolean) {
        val requestOptions = RequestOptions().circleCrop()
        // Falls back to an empty string when no person is selected or the initials are null.
        val initials = Storage.getSelectedPerson()?.initials ?: ""
        val avatarView = v.findViewById<ImageView>(R.id.animal)

        Glide.with(v).load(avatarUrl).apply(requestOptions).also {
            if (currentUser) {
                val avatar = LetterAvatar.createAvatar(v.context, initials)
                it.error(Glide.with(v).load(avatar).apply(requestOptions))
            }
        }.into(avatarView)
    }

    @Suppress("DEPRECATION")
    private fun setBackgroundColor(v: View, current: Boolean, paid: Boolean) {
        // Only the context user's row on a paid rating is tinted; any other case clears the filter
        // so a recycled row loses an earlier tint.
        if (current && paid) {
            val color = ContextCompat.getColor(v.context, R.color.very_light_bue)
            v.background.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        } else {
            v.background.clearColorFilter()
        }
    }

    @Suppress("DEPRECATION")
    private fun setProgressColor(v: View, item: RankingPlace, paid: Boolean) {
        // The first matching branch wins, so the context user's paid row keeps its own colour even
        // in the top three; for example, the context user at place 2 with paid false gets sun
        // yellow, and a null place gets pale grey.
        val colorRes = when {
            item.isContextUser && paid -> R.color.perwinkle_blue
            item.place != null && item.place in 1..3 -> R.color.sun_yellow_61
            else -> R.color.pale_grey_four
        }
        val color = ContextCompat.getColor(v.context, colorRes)
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

        // The same filter tints both the place badge and the progress bar.
        v.findViewById<FrameLayout>(R.id.position).background.colorFilter = filter
        v.findViewById<FrameLayout>(R.id.progress).background.colorFilter = filter
    }

    /**
     * The nullable trend value goes to the factory, and the result is set on the right side of the
     * given TextView, with null on the other three sides.
     */
    private fun setTrend(view: TextView, isUp: Boolean?) {
        val image = TrendImageFactory.getTrend(this.view.context, isUp)
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null)
    }

    private fun setValueColor(v: View, item: RankingPlace, paid: Boolean) {
        // Same precedence as setProgressColor, applied to the colour of the place number text.
        val colorRes = when {
            item.isContextUser && paid -> R.color.white
            item.place != null && item.place in 1..3 -> R.color.terra_cotta
            else -> R.color.blue_grey
        }
        v.findViewById<TextView>(R.id.place)
            .setTextColor(ContextCompat.getColor(v.context, colorRes))
    }

    fun bindTo(item: RankingPlace, paid: Boolean) {
        view.let {
            setBackgroundColor(it, item.isContextUser, paid)

            setProgressColor(view, item, paid)

            setValueColor(view, item, paid)

            it.findViewById<TextView>(R.id.place).text = item.place.toString()

            // The weight comes from percent, or 0 when it is null; the cast needs the progress
            // bar's parent to be a LinearLayout, or it throws ClassCastException.
            it.findViewById<FrameLayout>(R.id.progress).apply {
                (layoutParams as LinearLayout.LayoutParams).weight = (item.percent ?: 0).toFloat()
            }

            // Prefers the weighted average, then the plain one; with neither, the field is blanked
            // rather than left from a recycled row.
            it.findViewById<TextView>(R.id.avgMark).text =
                (item.averageMark?.weightedAverageMark ?: item.averageMark?.averageMark)?.toString() ?: ""

            setTrend(it.findViewById(R.id.avgMark), item.isTrendUp)


            // Paid rows try the personal image first, and other rows try the impersonal one. Each
            // falls back to the other. If both are null, nothing is loaded and the recycled view's
            // previous image is cleared.
            val url = if (paid)
                item.imageUrl ?: item.impersonalUrl
            else item.impersonalUrl ?: item.imageUrl

            if (url != null) loadAvatar(it, url, item.isContextUser)
            else Glide.with(it).clear(it.findViewById<ImageView>(R.id.animal))

            // Crown visibility is set from whether the place is 1.
            it.findViewById<ImageView>(R.id.crown).setVisibility(item.place == 1)
        }
    }
}
