package ru.jaltatec.app.core.utils

import androidx.annotation.DrawableRes

import ru.jaltatec.app.R

/**
 * Background of the day's homework progress panel while the homework is not all done; the
 * finished day uses R.drawable.progress_background instead.
 */
object HomeworkProgressBackgroundFactory {

    @DrawableRes
    fun getResByProgress(): Int = R.drawable.gradient_feed_default_mark_background
}
