package ru.jaltatec.app.core.utils

import android.content.res.ColorStateList

/**
 * Colours for a mark's mood ("Good", "Average", "Bad"; anything else is neutral).
 */
interface IMarkMoodResourceFactory {
    fun getMoodColorStateList(mood: String): ColorStateList

    /**
     * Dark background colour (a colour value, not a resource id) behind a subject in that mood.
     */
    fun getDarkSubjectMoodColor(mood: String): Int
}
