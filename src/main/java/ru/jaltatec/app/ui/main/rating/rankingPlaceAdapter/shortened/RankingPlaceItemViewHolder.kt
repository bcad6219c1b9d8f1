/*
 * Renders one RankingPlace as a horizontal row with a place badge, a progress bar with the group
 * name, the average mark, a trend chip and an avatar. bindTo parses the rating line's border
 * colour once and hands it to bindPlace and bindProgress for tinting. A restricted place or mark
 * shows a lock instead of its value. Each bind method sets every property it touches in both
 * branches, so a recycled holder keeps nothing from its previous item.
 */
package ru.jaltatec.app.ui.main.rating.rankingPlaceAdapter.shortened

import android.graphics.Color
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.jaltatec.app.R
import ru.jaltatec.app.core.context
import ru.jaltatec.app.core.networking.globalModels.Trend
import ru.jaltatec.app.core.networking.ratingGlobal.models.AverageMark
import ru.jaltatec.app.core.networking.ratingGlobal.models.AverageMarkChange
import ru.jaltatec.app.core.networking.ratingGlobal.models.Ranking
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlace
import ru.jaltatec.app.core.networking.ratingGlobal.models.RatingLine
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.databinding.ItemRankingPlaceHorizontalBinding

class RankingPlaceItemViewHolder(
    val viewBinding: ItemRankingPlaceHorizontalBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bindTo(rankingPlace: RankingPlace) {
        // If parsing throws, for example on an unknown colour string, getGroupColor falls back to
        // dk_default_blue.
        val groupColor = getGroupColor(rankingPlace.ratingLine?.color?.border)
        // Only an explicit true marks the row as the context user's; null counts as false.
        viewBinding.root.isSelected = rankingPlace.isContextUser == true
        bindPlace(rankingPlace.ranking, groupColor)
        bindProgress(rankingPlace.ratingLine, groupColor)
        bindAverageMark(rankingPlace.averageMark)
        bindTrend(rankingPlace.averageMarkChange?.trend, rankingPlace.isContextUser, rankingPlace.averageMarkChange)
        bindAvatar(rankingPlace.ratingLine?.imageUrl, rankingPlace.isContextUser == true, rankingPlace.contextPerson?.initials ?: "")
    }

    private fun bindAverageMark(averageMark: AverageMark?) {
        // A null mark takes the unrestricted path, which hides the view.
        if (averageMark?.contentRestricted() == true) {
            bindRestrictedAverageMark()
        } else {
            bindUnRestrictedAverageMark(averageMark)
        }
    }

    private fun bindRestrictedAverageMark() {
        viewBinding.avgTextView.apply {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_lock_15dp)
            drawable?.setTint(ContextCompat.getColor(context, R.color.dk_wild_gray))
            setVisibility(true)
            text = ""
            // The lock sits at the left of the empty text.
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    private fun bindUnRestrictedAverageMark(averageMark: AverageMark?) {
        viewBinding.avgTextView.apply {
            setVisibility(averageMark != null)
            text = averageMark?.mark ?: ""
            // This clears any lock icon left by an earlier restricted bind of this recycled view.
            setCompoundDrawables(null, null, null, null)
        }
    }

    private fun bindTrend(trend: Trend?, contextUser: Boolean?, averageMarkChange: AverageMarkChange?) {
        // Up is green and Down is scarlet; any other trend, null included, is default blue.
        val color = when (trend) {
            Trend.Up -> R.color.dk_bright_grass
            Trend.Down -> R.color.dk_scarlet
            else -> R.color.dk_default_blue
        }

        viewBinding.trendTextView.apply {
            setVisibility(averageMarkChange != null, 4)
            text = averageMarkChange?.value ?: ""
            isSelected = contextUser == true
            background.setTint(ContextCompat.getColor(context, color))
        }
    }

    private fun bindPlace(ranking: Ranking?, color: Int) {
        // Any exception from tinting the background is caught and printed, so the place still
        // binds.
        try {
            viewBinding.placeTextView.apply {
                background.setTint(color)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // A missing ranking is shown as restricted, not as an empty place.
        if (ranking == null || ranking.contentRestricted()) {
            bindRestrictedPlace()
        } else {
            bindUnRestrictedPlace(ranking)
        }
    }

    private fun bindUnRestrictedPlace(ranking: Ranking) {
        viewBinding.placeTextView.apply {
            // A null place shows as empty text.
            text = (ranking.place ?: "").toString()
        }
        viewBinding.placeLockImageView.apply {
            setVisibility(false)
        }
        viewBinding.crownImageView.apply {
            // The crown shows only for first place.
            setVisibility(ranking.place == 1)
        }
    }

    private fun bindRestrictedPlace() {
        viewBinding.placeTextView.apply {
            text = ""
        }
        viewBinding.placeLockImageView.apply {
            setVisibility(true)
        }
        viewBinding.crownImageView.apply {
            setVisibility(false)
        }
    }

    private fun bindProgress(ratingLine: RatingLine?, color: Int) {
        // A missing percent counts as 0, and any value below 25 is raised to 25. For example, 10
        // gives weight 25.0 and 60 gives 60.0. The weight sizes the container against its siblings
        // in the LinearLayout.
        val progress = (ratingLine?.scalePercent ?: 0)
            .coerceAtLeast(25)
            .toFloat()

        (viewBinding.progressContainer.layoutParams as LinearLayout.LayoutParams).apply {
            weight = progress
        }

        viewBinding.progressTextView.apply {
            try {
                background.setTint(color)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The group name stays inside the bar, and null leaves it blank.
            text = ratingLine?.groupName
        }
    }

    /**
     * Glide loads the URL with a circle crop. Only the context user gets a fallback, a letter
     * avatar built from their initials, if the load fails; others get no error image.
     */
    private fun bindAvatar(url: String?, contextUser: Boolean, initials: String) {
        val requestOptions = RequestOptions().circleCrop()
        viewBinding.avatarImageView.apply {
            val context = viewBinding.root.context
            Glide
                .with(viewBinding.root)
                .load(url)
                .apply(requestOptions)
                .apply {
                    if (contextUser) {
                        error(
                            Glide
                                .with(viewBinding.root)
                                .load(LetterAvatar.createAvatar(context, initials))
                                .apply(requestOptions)
                        )
                    }
                }
                .into(this)
        }
    }

    private fun getGroupColor(color: String?): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            viewBinding.context.getColor(R.color.dk_default_blue)
        }
    }
}
