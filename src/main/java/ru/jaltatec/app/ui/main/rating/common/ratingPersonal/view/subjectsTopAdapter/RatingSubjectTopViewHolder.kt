/*
 * Fills one subject row from a RatingSubject: name, place badge, average mark and trend chip, then
 * routes the row click to the adapter's listener. bindTo splits the work into per-field helpers,
 * and each helper sets every view it owns on every call, because a recycled holder keeps whatever
 * the previous item left behind.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingPersonal.view.subjectsTopAdapter

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.globalModels.Trend
import ru.jaltatec.app.core.networking.ratingCommonScreen.personal.RatingSubject
import ru.jaltatec.app.core.networking.ratingGlobal.models.AverageMark
import ru.jaltatec.app.core.networking.ratingGlobal.models.AverageMarkChange
import ru.jaltatec.app.core.networking.ratingGlobal.models.Ranking
import ru.jaltatec.app.databinding.ItemRatingSubjectTopBinding

class RatingSubjectTopViewHolder(
    val viewBinding: ItemRatingSubjectTopBinding,
    val clickListener: RatingSubjectTopAdapter.ClickListener
) :
    RecyclerView.ViewHolder(viewBinding.root) {

    fun bindTo(subjectItem: RatingSubject) {
        viewBinding.subjectName.text = subjectItem.subject?.name

        bindPlace(subjectItem.ranking)
        bindAverageMark(subjectItem.averageMark)
        bindTrend(subjectItem.averageMarkChange)

        // Replaced on each bind, so a recycled row reports the subject it currently shows, with
        // the root view passed alongside.
        viewBinding.root.setOnClickListener {
            clickListener.onSubjectClicked(subjectItem = subjectItem, viewBinding.root)
        }
    }

    private fun bindPlace(ranking: Ranking?) {
        val contentRestricted = ranking?.contentRestricted() ?: false

        // With a null ranking the text is empty, the lock and crown are hidden and the white place
        // image is used; only place 1 shows the crown.
        viewBinding.placeTextView.text = ranking?.place?.toString() ?: ""
        viewBinding.placeLock.setVisibility(contentRestricted)
        viewBinding.crownImageView.setVisibility(ranking?.place == 1)

        val placeImageResource =
            if (contentRestricted) R.drawable.place_image_transparent else R.drawable.place_image_white
        viewBinding.placeImageView.setImageResource(placeImageResource)
    }

    private fun bindAverageMark(averageMark: AverageMark?) {
        val contentRestricted = averageMark?.contentRestricted() ?: false

        // A restricted mark shows a tinted lock and no value; anything else, a null mark included,
        // takes the unrestricted path, which hides the view when the mark is null.
        if (contentRestricted)
            bindRestrictedAverageMark()
        else
            bindUnRestrictedAverageMark(averageMark)
    }

    private fun bindRestrictedAverageMark() {
        val avgTextView = viewBinding.avgTextView

        val avgContext = avgTextView.context
        val drawableLock =
            ContextCompat.getDrawable(avgContext, R.drawable.ic_lock_15dp)
        drawableLock?.setTint(
            ContextCompat.getColor(avgContext, R.color.dk_wild_gray)
        )

        avgTextView.setVisibility(true)
        avgTextView.text = ""
        avgTextView.setCompoundDrawablesWithIntrinsicBounds(drawableLock, null, null, null)
    }

    private fun bindUnRestrictedAverageMark(averageMark: AverageMark?) {
        val avgTextView = viewBinding.avgTextView

        avgTextView.setVisibility(averageMark != null)
        avgTextView.text = averageMark?.mark ?: ""
        // Clears a lock left by an earlier restricted bind of this recycled holder.
        avgTextView.setCompoundDrawables(null, null, null, null)
    }

    private fun bindTrend(averageMarkChange: AverageMarkChange?) {
        // Up gives dk_bright_grass, Down gives dk_scarlet, and other trends or a null change fall
        // back to dk_default_blue.
        val backgroundColor = when (averageMarkChange?.trend) {
            Trend.Up -> R.color.dk_bright_grass
            Trend.Down -> R.color.dk_scarlet
            else -> R.color.dk_default_blue
        }

        viewBinding.trendTextView.setVisibility(averageMarkChange != null, View.INVISIBLE)
        viewBinding.trendTextView.text = averageMarkChange?.value ?: ""
        viewBinding.trendTextView.isSelected = true
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views sharing the same background resource.
        viewBinding.trendTextView.background.mutate().setTint(
            ContextCompat.getColor(
                viewBinding.trendTextView.context, backgroundColor
            )
        )
    }
}
