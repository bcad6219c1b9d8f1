/*
 * Maps a subject's mood string to a header drawable. Storm, Rain and Cloudy each get their own
 * image, while Sunny and NotSet share the sunny one. A null subject or any other value gets the
 * neutral image.
 */
package ru.jaltatec.app.core.utils

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.Subject

object MoodImageFactory {

    fun getSubjectMoodImage(context: Context, subject: Subject?): Drawable? {
        // Matching is case-sensitive, so "sunny" gets the neutral image.
        val moodImage = when (subject?.subjectMood) {
            "Storm" -> R.drawable.mark_mood_storm_header
            "Rain" -> R.drawable.mark_mood_rainy_header
            "Cloudy" -> R.drawable.mark_mood_cloudy_header
            "Sunny" -> R.drawable.mark_mood_sunny_header
            "NotSet" -> R.drawable.mark_mood_sunny_header
            else -> R.drawable.mark_mood_neutral
        }
        return ContextCompat.getDrawable(context, moodImage)
    }

    fun getNeutralSubjectMoodImage(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.mark_mood_neutral)
    }

}
