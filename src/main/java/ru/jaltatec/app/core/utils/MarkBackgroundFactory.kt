/*
 * Maps a mark's mood string ("Good", "Average" or "Bad") to a drawable or color resource and
 * resolves it through ContextCompat against the given Context. Each method is a single when over
 * the mood, with a fallback branch for a null or unrecognised mood, followed by one resource
 * lookup. Nothing is cached or shared between calls. Matching is exact and case-sensitive, so
 * "good" falls through to the fallback.
 */
package ru.jaltatec.app.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.gradesScreen.Mark

object MarkBackgroundFactory {
    /**
     * withCorners chooses between two parallel sets of drawables: mood "Bad" with
     * withCorners=false gives mark_background_gradient_bad_without_corners, and a null mark gives
     * the default feed background in both sets.
     */
    fun getMarkBackground(context: Context, mark: Mark?, withCorners: Boolean = true): Drawable? {
        val gradientBackground = if (withCorners) {
            when (mark?.mood) {
                "Good" -> R.drawable.mark_background_gradient_good
                "Average" -> R.drawable.mark_background_gradient_normal
                "Bad" -> R.drawable.mark_background_gradient_bad
                else -> R.drawable.gradient_feed_default_mark_background_cornered
            }
        } else {
            when (mark?.mood) {
                "Good" -> R.drawable.mark_background_gradient_good_without_corners
                "Average" -> R.drawable.mark_background_gradient_normal_without_corners
                "Bad" -> R.drawable.mark_background_gradient_bad_without_corners
                else -> R.drawable.gradient_feed_default_mark_background
            }
        }
        // getDrawable returns a nullable Drawable, which is why the result type is Drawable?.
        return ContextCompat.getDrawable(context, gradientBackground)
    }

    /**
     * This overload takes a nullable Mark, so a null mark gets wild gray, while the String
     * overload below needs a non-null mood; the two tables must be kept in step.
     */
    fun getMarkMoodColor(context: Context, mark: Mark?): Int {
        val color = when (mark?.mood) {
            "Good" -> R.color.dk_grass
            "Average" -> R.color.dk_dusty_orange
            "Bad" -> R.color.dk_scarlet
            else -> R.color.dk_wild_gray
        }
        // Returns the resolved color int rather than the resource id, so the result can be applied
        // directly as a color.
        return ContextCompat.getColor(context, color)
    }

    fun getMarkMoodColor(context: Context, mood: String): Int {
        val color = when (mood) {
            "Good" -> R.color.dk_grass
            "Average" -> R.color.dk_dusty_orange
            "Bad" -> R.color.dk_scarlet
            else -> R.color.dk_wild_gray
        }
        return ContextCompat.getColor(context, color)
    }

    fun getReportHeaderBackground(context: Context, mood: String?): Drawable? {
        // The fallback is the Good header, so a null or unknown mood looks the same as "Good".
        val background = when (mood) {
            "Good" -> R.drawable.average_mark_background_gradient_good_cornered_top
            "Average" -> R.drawable.average_mark_background_gradient_normal_cornered_top
            "Bad" -> R.drawable.average_mark_background_gradient_bad_cornered_top
            else -> R.drawable.average_mark_background_gradient_good_cornered_top
        }
        return ContextCompat.getDrawable(context, background)
    }

    /**
     * Medal behind a final mark, chosen by the mark's mood; a null mark or an unknown mood gives
     * the not-set medal, as SubjectFinalMark.markBackground does.
     */
    fun getFinalMarkBackground(context: Context, mark: Mark?): Drawable? {
        val background = when (mark?.mood) {
            "Good" -> R.drawable.good_medal
            "Average" -> R.drawable.normal_medal
            "Bad" -> R.drawable.bad_medal
            else -> R.drawable.notset_medal
        }
        return ContextCompat.getDrawable(context, background)
    }

    fun getRatingHeaderBackground(context: Context, mood: String?): Drawable? {
        // As with the report header, a null or unknown mood gets the Good gradient here.
        val background = when (mood) {
            "Good" -> R.drawable.dk_good_rating_gradient
            "Average" -> R.drawable.dk_average_rating_gradient
            "Bad" -> R.drawable.dk_bad_rating_gradient
            else -> R.drawable.dk_good_rating_gradient
        }
        return ContextCompat.getDrawable(context, background)
    }
}
