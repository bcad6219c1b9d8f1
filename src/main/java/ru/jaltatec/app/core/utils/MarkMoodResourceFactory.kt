/*
 * Maps a mark's mood string to colours: getMoodColorStateList wraps the colour that
 * MarkBackgroundFactory picks into a one-colour state list, while getDarkSubjectMoodColor chooses
 * its own darker resource.
 */
package ru.jaltatec.app.core.utils

import android.content.Context
import android.content.res.ColorStateList

import androidx.core.content.ContextCompat

import ru.jaltatec.app.R

/**
 * Uses the same mood colours as MarkBackgroundFactory.
 */
class MarkMoodResourceFactory(private val context: Context) : IMarkMoodResourceFactory {

    override fun getMoodColorStateList(mood: String): ColorStateList =
        ColorStateList.valueOf(MarkBackgroundFactory.getMarkMoodColor(context, mood))

    override fun getDarkSubjectMoodColor(mood: String): Int {
        // Matching is exact and case-sensitive, so "good", an empty string or any other mood gets
        // the wild gray colour.
        val color = when (mood) {
            "Good" -> R.color.dk_olive
            "Average" -> R.color.dk_gold
            "Bad" -> R.color.dk_dusk
            else -> R.color.dk_wild_gray
        }
        return ContextCompat.getColor(context, color)
    }
}
