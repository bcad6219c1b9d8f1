/*
 * Renders a per-subject group rating card with the subject name, a trend status with a leading
 * icon, a trend-colored stroke and backdrop, and a class badge drawn as a two-color gradient.
 * applyData sets each part in turn and wires the card tap to the click listener with the whole
 * event. The payload overload ignores its payloads and runs the same full bind. Badge colors come
 * from color strings parsed by a String extension that falls back to blue.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters.ratingsList

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import ru.jaltatec.app.R
import ru.jaltatec.app.core.context
import ru.jaltatec.app.core.toPx
import ru.jaltatec.app.core.networking.feedScreen.rating.events.FeedGroup
import ru.jaltatec.app.core.networking.feedScreen.rating.events.FeedGroupRatingBySubjectEvent
import ru.jaltatec.app.core.networking.globalModels.RatingTrend
import ru.jaltatec.app.core.networking.globalModels.Trend
import ru.jaltatec.app.databinding.ItemGroupRatingBySubjectBinding
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class GroupRatingBySubjectHolder(
    val viewBinding: ItemGroupRatingBySubjectBinding,
    private val feedItemClickListener: FeedItemClickListener
) : FeedItemHolder<FeedGroupRatingBySubjectEvent>(viewBinding.root) {

    /**
     * A null event clears the name and status text. It shows the neutral trend with a transparent
     * stroke and no backdrop, and paints the badge solid blue.
     */
    override fun applyData(data: FeedGroupRatingBySubjectEvent?, paid: Boolean) {
        viewBinding.subjectNameTextView.text = data?.subject?.name
        viewBinding.ratingBySubjectRoot.setOnClickListener {
            feedItemClickListener.feedItemClick(data, viewBinding.root)
        }
        showTrend(data?.trend)
        bindTrendStroke(data?.trend?.value)
        showClass(data?.group)
    }

    private fun showTrend(trend: RatingTrend?) {
        val drawableId: Int?
        val colorId: Int
        when (trend?.value) {
            Trend.Up -> {
                drawableId = R.drawable.ic_trend_up
                colorId = R.color.dk_bright_grass
            }

            Trend.Down -> {
                drawableId = R.drawable.ic_trend_down
                colorId = R.color.dk_default_red
            }

            else -> {
                drawableId = null
                colorId = R.color.dk_default_blue
            }
        }
        viewBinding.statusTextView.text = trend?.description
        viewBinding.statusTextView.setTextColor(
            ContextCompat.getColor(
                viewBinding.statusTextView.context,
                colorId
            )
        )
        // Here the icon sits in the left slot. Null clears any icon left by an earlier bind.
        viewBinding.statusTextView.setCompoundDrawablesWithIntrinsicBounds(
            drawableId?.let {
                ContextCompat.getDrawable(
                    viewBinding.statusTextView.context,
                    it
                )
            },
            null,
            null,
            null
        )
    }

    private fun bindTrendStroke(trend: Trend?) {
        // Neutral and null trends tint the stroke transparent, which hides it without changing its
        // visibility.
        val color = ContextCompat.getColor(
            viewBinding.root.context,
            when (trend) {
                Trend.Up -> R.color.dk_gold
                Trend.Down -> R.color.dk_default_red
                else -> R.color.transparent
            }
        )
        // mutate keeps the tint off other views that share this background resource.
        viewBinding.trendStrokeImageView.background.mutate().setTint(color)
        // Only Up and Down have a backdrop; for any other value the image is cleared.
        trend.getTrendBackgroundResource()?.let {
            viewBinding.trendBackgroundImageView.setImageResource(it)
        } ?: viewBinding.trendBackgroundImageView.setImageDrawable(null)
    }

    private fun Trend?.getTrendBackgroundResource() =
        when (this) {
            Trend.Up -> R.drawable.background_stars
            Trend.Down -> R.drawable.background_red_shadow
            else -> null
        }

    private fun showClass(group: FeedGroup?) {
        // Each end is parsed on its own. With a start of "#FF8800" and a missing end, the badge
        // runs from that color to the default blue.
        val startColor = group?.color?.gradientStart.getColor()
        val endColor = group?.color?.gradientEnd.getColor()
        viewBinding.classNameTextView.text = group?.name
        setGroupColor(startColor, endColor)
    }

    private fun setGroupColor(startColor: Int, endColor: Int) {
        GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(startColor, endColor)
        ).apply {
            // The radius is half of the 44 side, which rounds the square into a circle. A new
            // drawable is built on every bind.
            cornerRadius = 22.toPx.toFloat()
            setSize(44.toPx, 44.toPx)
            viewBinding.classBackgroundImageView.setImageDrawable(this)
        }
    }

    // Falls back to the default blue when the color string is missing or malformed
    private fun String?.getColor(): Int {
        return try {
            // parseColor takes "#RRGGBB", "#AARRGGBB" or a few color names. "FF8800" without the
            // hash throws IllegalArgumentException, and a null string throws too, so both land in
            // the catch.
            Color.parseColor(this)
        } catch (e: Exception) {
            viewBinding.context.getColor(R.color.dk_default_blue)
        }
    }

    override fun applyData(
        data: FeedGroupRatingBySubjectEvent?,
        paid: Boolean,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so any partial update rebinds the whole card.
        applyData(data, paid)
    }
}
