package ru.jaltatec.app.core.utils

import android.content.res.Resources

/**
 * Screen sizes and dp conversion with the device's display metrics.
 */
object DimenUtils {
    /** Screen width in pixels. */
    @JvmStatic
    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    /** Density-independent pixels to pixels. */
    @JvmStatic
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()
}
