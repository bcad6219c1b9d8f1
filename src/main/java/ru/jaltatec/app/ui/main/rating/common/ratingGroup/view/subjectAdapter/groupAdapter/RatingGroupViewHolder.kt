/*
 * Binds one RatingGroupPlace to a row. It shows the group name and a circular badge built in code
 * from the item's hex colors. It also shows a frame image from the injected provider, a tinted
 * place-change label and a marker for the user's own group. bindTo is the only entry point, and it
 * rebuilds the badge drawable on every bind.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.subjectAdapter.groupAdapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.jaltatec.app.R
import ru.jaltatec.app.core.context
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.toPx
import ru.jaltatec.app.core.networking.globalModels.Trend
import ru.jaltatec.app.core.networking.ratingCommonScreen.group.RankingPlaceChange
import ru.jaltatec.app.core.networking.ratingCommonScreen.group.RatingGroupPlace
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlaceHolding
import ru.jaltatec.app.databinding.ItemRatingGroupBinding
import ru.jaltatec.app.ui.main.rating.bySubject.view.IRankingPlaceHoldingFrameResProvider

class RatingGroupViewHolder(
    val viewBinding: ItemRatingGroupBinding,
    val rankingPlaceHoldingFrameResProvider: IRankingPlaceHoldingFrameResProvider
) : RecyclerView.ViewHolder(viewBinding.root) {
    fun bindTo(groupItem: RatingGroupPlace) {
        with(viewBinding) {
            // Each color parses on its own, so a bad or missing border string falls back to
            // default blue without touching the gradient ends.
            val borderColor = getColor(groupItem.color?.border)
            val startColor = getColor(groupItem.color?.gradientStart)
            val endColor = getColor(groupItem.color?.gradientEnd)

            classNameTextView.text = groupItem.groupName
            setGroupBackground(startColor = startColor, endColor = endColor, borderColor = borderColor, groupItem.isContextUserGroup )
            setGroupFrame(groupItem.rankingPlaceHolding)
            bindPlaceChange(groupItem.rankingPlaceChange)
            // The badge is hidden when the name is null or empty, though its drawable is still set
            // above.
            classBackgroundImageView.setVisibility(!groupItem.groupName.isNullOrEmpty())
            youTextView.setVisibility(groupItem.isContextUserGroup == true)
        }
    }

    private fun setGroupBackground(startColor: Int, endColor: Int, borderColor: Int, isMyGroup: Boolean?) {
        viewBinding.classBackgroundImageView.setImageDrawable(
            makeGroupBackground(
                borderColor = borderColor,
                startColor = startColor,
                endColor = endColor,
                isMyGroup = isMyGroup
            )
        )
    }

    private fun setGroupFrame(rankingPlaceHolding: RankingPlaceHolding?) {
        with(viewBinding) {
            // When the provider has no frame for this holding, resource id 0 is set, so the
            // previous row's image is not kept.
            groupFrameImageview.setImageResource(rankingPlaceHoldingFrameResProvider.getFrame(rankingPlaceHolding) ?: 0)
        }
    }

    private fun bindPlaceChange(rankingPlaceChange: RankingPlaceChange?) {
        with(viewBinding) {

            // A null change, or a trend other than Up or Down, uses default blue.
            val colorRes = when (rankingPlaceChange?.trend) {
                Trend.Down -> R.color.dk_scarlet
                Trend.Up -> R.color.dk_bright_grass
                else -> R.color.dk_default_blue
            }

            placeChangeTextView.apply {
                isSelected = true
                text = rankingPlaceChange?.value
                // mutate() gives this view its own drawable state, so the tint does not recolor
                // other views that share the same background drawable.
                background.mutate().setTint(ContextCompat.getColor(context, colorRes))
                setVisibility(rankingPlaceChange != null)
            }
        }
    }

    /**
     * Color.parseColor throws on null or unrecognized strings, and any exception falls back to
     * default blue.
     */
    private fun getColor(color: String?): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            viewBinding.context.getColor(R.color.dk_default_blue)
        }
    }

    private fun makeGroupBackground(
        borderColor: Int?,
        startColor: Int?,
        endColor: Int?,
        isMyGroup: Boolean?
    ): Drawable {
        val isMyGroupBoolean = isMyGroup == true
        // The user's group is fully opaque (0xff), with a 30-unit fill inside a 33-unit ring,
        // which leaves a 1.5-unit gap on each side. Other groups use alpha 0x7f, with a 25-unit
        // fill inside a 30-unit ring, which leaves a 2.5-unit gap.
        val imageViewAlpha = if (isMyGroupBoolean) 0xff else 0x7f
        val imageViewSize = if (isMyGroupBoolean) 30.toPx() else 25.toPx()
        val borderSize = if (isMyGroupBoolean) 33.toPx() else 30.toPx()

        val layers = mutableListOf<Drawable>()

        val colors = intArrayOf(startColor ?: 0, endColor ?: 0)

        // The bottom layer is a transparent oval, so only its 1-unit stroke ring of size
        // borderSize shows.
        layers.add(
            GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
            ).apply {
                shape = GradientDrawable.OVAL
                setStroke(1.toPx(), borderColor ?: 0)
                setSize(borderSize, borderSize)
            })

        layers.add(
            GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                colors
            ).apply {
                shape = GradientDrawable.OVAL
                setSize(imageViewSize, imageViewSize)
                alpha = imageViewAlpha
            })

        val layerDraw = LayerDrawable(layers.toTypedArray())

        // Without a gravity, each layer would fill the LayerDrawable bounds. With center gravity,
        // the smaller fill keeps its set size and sits centered in the ring.
        for (i in layers.indices) {
            layerDraw.setLayerGravity(i, Gravity.CENTER)
        }
        return layerDraw
    }
}
