/*
 * Binds one StudentPlace rating card in one of two looks, chosen by the paid flag. applyData first
 * logs a rating-widget view. bindPaid then shows the numbered place, with gold styling for places
 * 1 to 3, while bindFree shows a generic place label with a lock icon. Both paths route the
 * details button to ClickListener.onDetailsClick and load the avatar and background through Glide.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.StudentPlace
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class StudentPlaceViewHolder(val view: View, val clickListener: ClickListener) : FeedItemHolder<StudentPlace>(view) {

    interface ClickListener : FeedItemClickListener {
        fun onDetailsClick(view: View, data: StudentPlace?)
    }

    /**
     * Generates a letter avatar from the person's initials, or from an empty string when the
     * person or initials are null. It gets the same circle-crop options as the main avatar request
     * so the fallback looks the same.
     */
    private fun getLetterAvatar(data: StudentPlace?, opt: RequestOptions): RequestBuilder<Drawable> {
        return Glide.with(view)
                .load(LetterAvatar.createAvatar(view.context, data?.person?.initials ?: ""))
                .apply(opt)
    }

    private fun bindFree(data: StudentPlace?) {
        with(view) {
            // Holders are recycled, so each binder sets the click listener, icon, text,
            // background, text colour and compound drawable itself. Otherwise values left by the
            // other state would show through.
            findViewById<ImageView>(R.id.knowMoreButton).setOnClickListener {
                clickListener.onDetailsClick(view, data)
            }
            findViewById<ImageView>(R.id.knowMoreButton).setImageResource(R.drawable.arrow_circle_white)
            findViewById<TextView>(R.id.place).background = ContextCompat.getDrawable(view.context, R.drawable.rating_item_position_background_white)
            findViewById<TextView>(R.id.place).text = view.context.getString(R.string.place_in_group)
            findViewById<TextView>(R.id.place).setTextColor(ContextCompat.getColor(view.context, R.color.black))
            findViewById<TextView>(R.id.place).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(view.context, R.drawable.ic_lock_gray_18dp), null, null, null)
            loadAvatar(view, data)
            loadBackground(view, data?.imageUrl ?: "")
        }
    }

    private fun loadAvatar(view: View, data: StudentPlace?) {
        // If avatarUrl is null or the download fails, Glide shows the letter avatar given as the
        // error request.
        val opt = RequestOptions().circleCrop()
        Glide.with(view)
                .load(data?.person?.avatarUrl)
                .error(getLetterAvatar(data, opt))
                .apply(opt)
                .into(view.findViewById<ImageView>(R.id.avatar))
    }

    private fun loadBackground(view: View, backgroundUrl: String) {
        Glide.with(view)
                .load(backgroundUrl)
                .into(view.findViewById<ImageView>(R.id.backgroundImage))
    }

    private fun sendLogRatingWidget(data: StudentPlace?) {
        // The place is logged as text, with trend always stable and action always view. A null
        // data or place yields the string "null", because Kotlin's toString on null returns that.
        // This runs on every bind, including rebinds while scrolling.
        ru.jaltatec.app.core.utils.Log.logRatingWidget(view.context, javaClass, data?.place.toString(), RatingViewHolder.TREND_STABLE, RatingViewHolder.ACTION_VIEW)
    }

    private fun bindPaid(data: StudentPlace?) {
        with(view) {
            findViewById<ImageView>(R.id.knowMoreButton).setOnClickListener {
                clickListener.onDetailsClick(view, data)
            }

            // For example, place 2 gives a gold background, olive_drab text and a yellow arrow.
            // Place 4 or a null place gives white, black and a white arrow.
            val background = when (data?.place) {
                1, 2, 3 -> R.drawable.rating_item_position_background_gold
                else -> R.drawable.rating_item_position_background_white
            }

            val textColor = when (data?.place) {
                1, 2, 3 -> R.color.olive_drab
                else -> R.color.black
            }

            val iconButton = when (data?.place) {
                1, 2, 3 -> R.drawable.arrow_circle_yellow
                else -> R.drawable.arrow_circle_white
            }

            with(view) {
                findViewById<TextView>(R.id.place).text = view.context.getString(R.string.d_place_in_group, data?.place)
                findViewById<TextView>(R.id.place).background = ContextCompat.getDrawable(context, background)
                findViewById<TextView>(R.id.place).setTextColor(ContextCompat.getColor(context, textColor))
                // Clears the lock icon that bindFree may have left on this recycled view.
                findViewById<TextView>(R.id.place).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            loadAvatar(view, data)
            loadBackground(view, data?.imageUrl ?: "")
            view.findViewById<ImageView>(R.id.knowMoreButton).setImageResource(iconButton)
        }
    }

    override fun applyData(data: StudentPlace?, paid: Boolean) {
        sendLogRatingWidget(data)

        // The paid flag comes from the adapter, for example DayBookScheduleAdapter's paid field.
        if (paid) {
            // Оплаченное состояние
            bindPaid(data)
        } else {
            // Не оплаченное состояние
            bindFree(data)
        }
    }
}
