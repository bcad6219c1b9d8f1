/*
 * Picks one of four reward drawables once progress reaches 100, rotating by the calendar day of
 * the year, so calls on the same day get the same image. Both methods apply the same rule: one
 * returns the loaded Drawable, the other its resource id. A null context or progress below 100
 * gives null.
 */
package ru.jaltatec.app.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import ru.jaltatec.app.R
import java.util.Calendar

object RewardImageFactory {

    // Отдаем Drawable награды
    fun getRewadByProgress(context: Context?, progress: Double): Drawable? {
        if (context == null) return null
        if(progress < 100.0) return null
        val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // Day 45 gives 45 % 4 = 1, which is reward_2.
        val index = dayOfYear % 4
        val drawableRes = when (index) {
            0 -> R.drawable.reward_1
            1 -> R.drawable.reward_2
            2 -> R.drawable.reward_3
            else -> R.drawable.reward_4
        }
        return context.resources.getDrawable(drawableRes, context.theme)
    }

    // Отдаем ресурс
    fun getResByProgress(context: Context?, progress: Double): Int? {
        if (context == null) return null
        if(progress < 100.0) return null
        val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // The same day-based choice as above, so both methods agree for a given day.
        val index = dayOfYear % 4
        return when (index) {
            0 -> R.drawable.reward_1
            1 -> R.drawable.reward_2
            2 -> R.drawable.reward_3
            else -> R.drawable.reward_4
        }
    }
}
