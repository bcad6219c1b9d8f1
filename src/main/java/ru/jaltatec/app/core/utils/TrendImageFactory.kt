package ru.jaltatec.app.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import ru.jaltatec.app.R

/**
 * Arrow pictures for a rising or falling value.
 */
object TrendImageFactory {

    /** Up arrow for true, down arrow for false, none for null (no change or unknown). */
    @JvmStatic
    fun getTrend(context: Context, isUp: Boolean?): Drawable? = when (isUp) {
        true -> ContextCompat.getDrawable(context, R.drawable.ic_trend_up)
        false -> ContextCompat.getDrawable(context, R.drawable.ic_trend_down)
        null -> null
    }
}
