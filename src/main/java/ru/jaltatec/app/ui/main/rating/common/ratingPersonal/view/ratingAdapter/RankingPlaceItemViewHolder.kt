/*
 * Binds one ranking place into a horizontal row made of a place badge, a weighted progress bar,
 * the average mark, a trend chip and an avatar. bindTo works out the group colour once from the
 * rating line's border colour and passes it to both the place badge and the progress bar, then
 * hands each part to its own private binder. A place or average mark that reports restricted
 * content shows a lock instead of its value. The restricted and unrestricted binders set the same
 * views in both branches, so a recycled holder does not keep state from its previous row.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingPersonal.view.ratingAdapter

import android.graphics.Color
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.jaltatec.app.R
import ru.jaltatec.app.core.getContext
import ru.jaltatec.app.core.networking.globalModels.Trend
import ru.jaltatec.app.core.networking.ratingGlobal.models.AverageMark
import ru.jaltatec.app.core.networking.ratingGlobal.models.AverageMarkChange
import ru.jaltatec.app.core.networking.ratingGlobal.models.Ranking
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlace
import ru.jaltatec.app.core.networking.ratingGlobal.models.RatingLine
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.databinding.ItemRankingPlaceHorizontalDarkBinding

class RankingPlaceItemViewHolder(val viewBinding: ItemRankingPlaceHorizontalDarkBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    fun bindTo(rankingPlace: RankingPlace) {
        // A null or unparseable border colour falls back to dk_default_blue through getGroupColor.
        val groupColor: Int = getGroupColor(rankingPlace.ratingLine?.color?.border)
        // The row is selected only for the context user, and a null flag counts as not selected.
        viewBinding.root.isSelected = rankingPlace.isContextUser ?: false
        bindPlace(rankingPlace.ranking, groupColor)
        bindProgress(rankingPlace.ratingLine, groupColor)
        bindAverageMark(rankingPlace.averageMark)
        bindTrend(rankingPlace.averageMarkChange?.trend, rankingPlace.isContextUser, rankingPlace.averageMarkChange)
        bindAvatar(rankingPlace.ratingLine?.imageUrl, rankingPlace.isContextUser ?: false, rankingPlace.contextPerson?.initials ?: "")
    }


    private fun bindAverageMark(averageMark: AverageMark?) {
        // A null mark, or one whose contentRestricted() is false, takes the unrestricted path, and
        // a null mark hides the view there.
        if (averageMark?.contentRestricted() == true) {
            bindRestrictedAverageMark()
        } else {
            bindUnRestrictedAverageMark(averageMark)
        }
    }

    private fun bindRestrictedAverageMark() {
        viewBinding.avgTextView.let {
            val img = ContextCompat.getDrawable(it.context, R.drawable.ic_lock_15dp)
            img?.setTint(ContextCompat.getColor(it.context, R.color.dk_wild_gray))

            it.setVisibility(true)
            it.text = ""
            // The text is cleared so that only the lock icon, placed on the left at its intrinsic
            // bounds, is shown.
            it.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null)
        }
    }

    private fun bindUnRestrictedAverageMark(averageMark: AverageMark?) {
        viewBinding.avgTextView.let {
            it.setVisibility(averageMark != null)

            it.text = averageMark?.mark ?: ""
            // Removes any lock drawable left over when this holder was last bound to a restricted
            // mark.
            it.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun bindTrend(
        trend: Trend?,
        contextUser: Boolean?,
        averageMarkChange: AverageMarkChange?
    ) {
        // Down maps to dk_scarlet, Up to dk_bright_grass, and null or any other trend to
        // dk_default_blue.
        val colorId = when (trend) {
            Trend.Down -> R.color.dk_scarlet
            Trend.Up -> R.color.dk_bright_grass
            else -> R.color.dk_default_blue
        }
        viewBinding.trendTextView.let {
            it.setVisibility(averageMarkChange != null, 4)
            it.text = averageMarkChange?.value ?: ""
            it.isSelected = contextUser ?: false
            it.background.setTint(
                ContextCompat.getColor(
                    it.context,
                    colorId
                )
            )

        }
    }

    private fun bindPlace(ranking: Ranking?, groupColor: Int) {
        // A missing background throws here, and the exception is caught and printed so the rest of
        // the row still binds.
        try {
            viewBinding.placeTextView.background.setTint(groupColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only a non-null ranking with contentRestricted() false shows its number; a null ranking
        // is treated as restricted and shows the lock.
        if (ranking?.contentRestricted() == false) bindUnRestrictedPlace(ranking) else bindRestrictedPlace()
    }

    private fun bindUnRestrictedPlace(ranking: Ranking) {
        viewBinding.apply {
            // A null place renders as an empty string.
            placeTextView.text = (ranking.place ?: "").toString()
            placeLockImageView.setVisibility(false)
            // The crown appears only for first place.
            crownImageView.setVisibility(ranking.place == 1)
        }
    }

    private fun bindRestrictedPlace() {
        viewBinding.apply {
            placeTextView.text = ""
            placeLockImageView.setVisibility(true)
            crownImageView.setVisibility(false)
        }
    }

    private fun bindProgress(ratingLine: RatingLine?, groupColor: Int) {
        // The weight has a floor of 25: a scalePercent of 10 gives 25, 80 gives 80, and null
        // becomes 0 and then 25, so the bar never goes below that weight.
        val value = ratingLine?.scalePercent ?: 0
        val valueWeight = value.coerceAtLeast(25).toFloat()
        (viewBinding.progressContainer.layoutParams as LinearLayout.LayoutParams).weight =
            valueWeight
        viewBinding.progressTextView.let { progressTextView ->
            try {
                progressTextView.background.setTint(groupColor)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A null group name clears the label.
            progressTextView.text = ratingLine?.groupName
        }
    }

    private fun bindAvatar(
        imageUrl: String?,
        isContextUser: Boolean,
        initials: String,
    ) {
        val options = RequestOptions().circleCrop()

        // A null or failing imageUrl makes Glide use the error request if one is set; for users
        // other than the context user no error request is set.
        val builder = Glide.with(viewBinding.root)
            .load(imageUrl)
            .apply(options)

        // Only the current user falls back to a letter avatar built from the initials
        if (isContextUser) {
            builder.error(
                Glide.with(viewBinding.root)
                    .load(LetterAvatar.createAvatar(viewBinding.root.context, initials))
                    .apply(options)
            )
        }

        // into starts the load and replaces any earlier request on this recycled ImageView.
        builder.into(viewBinding.avatarImageView)
    }


    /**
     * Any exception from parseColor, including for a null or malformed string, yields
     * dk_default_blue.
     */
    private fun getGroupColor(color: String?): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            viewBinding.getContext().getColor(R.color.dk_default_blue)
        }
    }

}
