/*
 * Binds one group's weekly rating into a list row: its circular gradient badge, placeholding
 * frame, medal, crown, side anchor labels and selection arrow. A full bind reads everything from
 * the group, and tapping the badge reports the group to the GroupSelectHandler. When the adapter
 * supplies Bundle payloads, only the selection state is rebound, and becoming selected notifies
 * the GroupRatingDetailsMonitor and the ClickListener. Color strings are parsed here with a
 * default fallback, and frame drawables come from the injected
 * IRankingPlaceHoldingFrameResProvider.
 */
package ru.jaltatec.app.ui.main.rating.bySubject.view.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import ru.jaltatec.app.R
import ru.jaltatec.app.core.getContext
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.toPx
import ru.jaltatec.app.databinding.ItemRatingBySubjectParallelBinding
import ru.jaltatec.app.ui.main.rating.bySubject.view.IRankingPlaceHoldingFrameResProvider
import ru.jaltatec.app.core.networking.ratingBySubjectScreen.Group
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlaceHolding

class GroupRatingViewHolder(
    private val viewBinding: ItemRatingBySubjectParallelBinding,
    private val monitor: GroupRatingDetailsMonitor,
    private val clickListener: ClickListener,
    private val selector: GroupSelectHandler,
    private val frameProvider: IRankingPlaceHoldingFrameResProvider
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Each full bind reassigns the scale, frame, badge, texts, medal, crown and selection, so a
     * recycled holder keeps none of its previous group's look; a null group gives an empty name,
     * default colors and no medal or frame.
     */
    fun bindTo(data: GroupSelectableRating) {
        val groupName = data.groupWeeklyRating.group?.name ?: ""
        val isMyGroup = data.groupWeeklyRating.group?.isContextUserGroup
        val groupRanking = data.groupWeeklyRating.group?.ranking
        val rankingPlaceHolding = data.groupWeeklyRating.group?.rankingPlaceHolding
        // Missing or unparseable color strings become the default blue, so the drawables below
        // always get a usable Int.
        val borderColor = data.groupWeeklyRating.group?.color?.borderColor.getGroupColor()
        val startColor = data.groupWeeklyRating.group?.color?.gradientStartColor.getGroupColor()
        val endColor = data.groupWeeklyRating.group?.color?.gradientEndColor.getGroupColor()
        viewBinding.apply {

            setGroupScale(isMyGroup)
            setGroupFrame(rankingPlaceHolding)
            root.isSelected = data.isSelected ?: false
            displayRightArrow(data.isSelected ?: false)
            setAnchors(data.groupWeeklyRating.group)

            // The click only reports the group to the selector; this method does not change the
            // selection visuals itself.
            groupImageview.setOnClickListener {
                data.groupWeeklyRating.group?.let { selector.onGroupSelected(it) }
            }

            setAnchorData(groupName, borderColor, startColor, endColor)
            groupTextView.text = groupName
            // A missing ranking passes place 0, which counts as top three in makeGroupBackground,
            // so the user's unranked group gets the large badge without a ring.
            groupImageview.setImageDrawable(
                makeGroupBackground(
                    borderColor,
                    startColor,
                    endColor,
                    isMyGroup,
                    groupRanking?.place ?: 0
                )
            )
            groupImageview.alpha = if (isMyGroup == true) 1f else 0.75f
            shadowView.background.setTint(borderColor)
            avgTextView.text =
                if (isMyGroup == true) {
                    viewBinding.getContext().getString(R.string.you)
                } else data.groupWeeklyRating.group?.averageMark?.mark ?: ""
            setMedal(groupRanking?.place)
            setCrown(groupRanking?.place, rankingPlaceHolding != null )
        }
    }

    private fun setAnchorData(
        groupName: String,
        borderColor: Int,
        startColor: Int,
        endColor: Int
    ) {
        val anchorBackground =
            makeAnchorBackground(
                borderColor,
                startColor,
                endColor
            )
        listOf(viewBinding.leftAnchorTextView, viewBinding.rightAnchorTextView)
            .forEach {
                it.text = groupName
                it.background = anchorBackground
            }
    }

    /**
     * With no payloads this falls back to the full bind; otherwise each Bundle payload goes
     * through bindDifference, other payload types are ignored, and everything else keeps its
     * earlier binding.
     */
    fun bindTo(data: GroupSelectableRating, payloads: List<Any>?) {
        if (payloads.isNullOrEmpty())
            bindTo(data)
        else {
            payloads.forEach {
                if (it is Bundle) bindDifference(it, data)
            }
        }
    }

    private fun bindDifference(bundle: Bundle, data: GroupSelectableRating) {
        // A Bundle without the isSelected key reads as false and deselects the row.
        val isSelectedChanged = bundle.getBoolean("isSelected")
        viewBinding.apply {
            displayRightArrow(isSelectedChanged)
            root.isSelected = isSelectedChanged
            // Details and the click callback fire only on becoming selected, never on deselection.
            if (isSelectedChanged) {
                monitor.showRatingDetails(data.groupWeeklyRating)
                clickListener.onGroupClicked()
            }
        }
    }

    private fun makeGroupBackground(
        borderColor: Int,
        startColor: Int,
        endColor: Int,
        isMyGroup: Boolean?,
        place: Int
    ): Drawable {
        // Sizes are passed through toPx: the user's group at place below 4 gets a 51 fill with no
        // ring, the user's group at place 4 or more gets a 45 fill inside a 51 ring, and any other
        // group gets a 39 fill inside a 44 ring.
        val backgroundWidth: Int
        val frameSize: Int
        if (isMyGroup == true) {
            backgroundWidth = if (place < 4) 51.toPx() else 45.toPx()
            frameSize = 51.toPx()
        } else {
            backgroundWidth = 39.toPx()
            frameSize = 44.toPx()
        }
        val layersList = mutableListOf<Drawable>()
        val gradientColors = intArrayOf(startColor, endColor)
        // The ring is a transparent oval drawn only by its 1-unit stroke in the border color.
        if (isMyGroup != true || place >= 4)
            GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
            ).apply {
                shape = GradientDrawable.OVAL
                setStroke(1.toPx(), borderColor)
                setSize(frameSize, frameSize)
            }.also { layersList.add(it) }
        GradientDrawable(GradientDrawable.Orientation.TL_BR, gradientColors).apply {
            shape = GradientDrawable.OVAL
            setSize(backgroundWidth, backgroundWidth)
        }.also { layersList.add(it) }
        // Center gravity on every layer keeps the smaller fill centered within the ring.
        val backgroundDrawable =
            LayerDrawable(layersList.toTypedArray()).apply {
                for (i in layersList.indices)
                    setLayerGravity(i, Gravity.CENTER)
            }
        return backgroundDrawable
    }

    private fun makeAnchorBackground(
        borderColor: Int,
        startColor: Int,
        endColor: Int
    ): Drawable {
        // Same layering as makeGroupBackground, but the 18 ring around the 14 fill is always
        // present.
        val backgroundWidth = 14.toPx()
        val frameSize = 18.toPx()
        val layersList = mutableListOf<Drawable>()
        val gradientColors = intArrayOf(startColor, endColor)
        GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
        ).apply {
            shape = GradientDrawable.OVAL
            setStroke(1.toPx(), borderColor)
            setSize(frameSize, frameSize)
        }.also { layersList.add(it) }
        GradientDrawable(GradientDrawable.Orientation.TL_BR, gradientColors).apply {
            shape = GradientDrawable.OVAL
            setSize(backgroundWidth, backgroundWidth)
        }.also { layersList.add(it) }
        val backgroundDrawable = LayerDrawable(layersList.toTypedArray()).apply {
            for (i in layersList.indices)
                setLayerGravity(i, Gravity.CENTER)
        }
        return backgroundDrawable
    }

    private fun setGroupFrame(rankingPlaceHolding: RankingPlaceHolding?){
        // A null placeholding or unknown level becomes 0 here, and an unmapped duration already
        // returns 0; either way the frame image is cleared.
        viewBinding.groupFrameImageview.setImageResource(frameProvider.getFrame(rankingPlaceHolding) ?: 0)
    }

    private fun setAnchors(group: Group?) {
        viewBinding.apply {
            // Each tag carries the raw border color string rather than the parsed Int, and both
            // sides share the group name as id, so Anchor.hasPairAnchor matches them.
            leftAnchorTextView.tag =
                Anchor(group?.name ?: "", Anchor.Position.Left, group?.color?.borderColor)
            rightAnchorTextView.tag =
                Anchor(group?.name ?: "", Anchor.Position.Right, group?.color?.borderColor)
        }
    }

    /**
     * A null receiver or any exception from Color.parseColor returns the dk_default_blue color.
     */
    private fun String?.getGroupColor(): Int {
        val defaultColor = viewBinding.getContext().getColor(R.color.dk_default_blue)
        return try {
            this?.let {
                val unTintedColors = Color.parseColor(this)
                unTintedColors
            } ?: defaultColor
        } catch (ex: Exception) {
            defaultColor
        }
    }

    private fun setGroupScale(isMy: Boolean?) {
        // The badge, shadow and frame scale together, so they stay aligned when the user's group
        // is enlarged.
        val scaleMultiplier = if (isMy == true) 1.1f else 1f
        viewBinding.apply {
            listOf(groupImageview, shadowView, groupFrameImageview).forEach {
                it.run {
                    scaleX = scaleMultiplier
                    scaleY = scaleMultiplier
                }
            }
        }
    }

    private fun displayRightArrow(display: Boolean) {
        viewBinding.arrowImageView.setVisibility(display)
    }

    private fun setMedal(place: Int?) {
        viewBinding.apply {
            medalImageview.setImageResource(
                when (place) {
                    null -> 0
                    1 -> R.drawable.rating_golden_medal
                    2 -> R.drawable.rating_silver_medal
                    3 -> R.drawable.rating_bronze_medal
                    else -> R.drawable.rating_base_medal
                }
            )
            medalPlaceTextView.apply {
                // The number shows only for places above 3; place 7, for example, shows 7 over the
                // base medal, while place 0 gets the base medal with the text hidden.
                text = if (place in 1..3) "" else place?.toString() ?: ""
                setVisibility(place != null && place > 3)
            }
        }
    }

    private fun setCrown(place: Int?, holdThePlace: Boolean) {
        // The crown appears only at first place, and only when the group has no placeholding
        // frame.
        viewBinding.crownImageview.setVisibility(place == 1 && !holdThePlace)
    }

    interface ClickListener {
        fun onGroupClicked()
    }
}
