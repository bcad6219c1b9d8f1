/*
 * Fills one extended row of a rating list from a RankingPlace: the place badge, a bar whose width
 * follows the score, the average mark, a trend chip, an avatar and the place in the group. bindTo
 * parses the rating line's border colour once and passes it to both the place badge and the
 * progress bar, so they share one tint. Each other step reads only its own part of the model.
 * Where the model marks content as restricted, the numbers are replaced by lock icons. Every step
 * sets the same views in each of its branches, because a recycled holder would otherwise keep the
 * previous row's state.
 */
package ru.jaltatec.app.ui.main.rating.rankingPlaceAdapter.extended

import android.graphics.Color
import android.view.View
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
import ru.jaltatec.app.databinding.ItemRankingPlaceHorizontalExtendedBinding

class RankingPlaceExtendedItemViewHolder(
    val viewBinding: ItemRankingPlaceHorizontalExtendedBinding
) : RecyclerView.ViewHolder(viewBinding.root) {


    /**
     * Runs on every bind of this holder. Only the group colour is computed up front, because both
     * bindPlace and bindProgress use it.
     */
    fun bindTo(rankingPlace: RankingPlace) {
        with(viewBinding) {
            val groupColor = getGroupColor(rankingPlace.ratingLine?.color?.border)
            // A null isContextUser counts as false, so only the context user's row is drawn as
            // selected.
            root.isSelected = rankingPlace.isContextUser == true

            bindPlace(rankingPlace.ranking, groupColor)
            bindProgress(rankingPlace.ratingLine, groupColor)
            bindAverageMark(rankingPlace.averageMark)

            bindTrend(
                trend = rankingPlace.averageMarkChange?.trend,
                isContextUser = rankingPlace.isContextUser,
                averageMarkChange = rankingPlace.averageMarkChange
            )
            bindAvatar(
                url = rankingPlace.ratingLine?.imageUrl,
                isContextUser = rankingPlace.isContextUser == true,
                initials = rankingPlace.contextPerson?.initials ?: ""
            )
            bindGroupPlace(rankingPlace.groupRanking, rankingPlace.ratingLine?.groupName)
        }
    }

    private fun bindAverageMark(averageMark: AverageMark?) {
        // A null mark falls to the unrestricted branch, which then hides the view.
        if (averageMark?.contentRestricted() == true) {
            bindRestrictedAverageMark()
        } else {
            bindUnRestrictedAverageMark(averageMark)
        }
    }

    private fun bindRestrictedAverageMark() {
        with(viewBinding.avgTextView) {
            val drawable = ContextCompat
                .getDrawable(context, R.drawable.ic_lock_15dp)
                ?.apply { setTint(ContextCompat.getColor(context, R.color.dk_wild_gray)) }
            setVisibility(shouldBeVisible = true)
            // Clears the text so that the tinted lock icon is the only thing shown.
            text = ""
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    private fun bindUnRestrictedAverageMark(averageMark: AverageMark?) {
        with(viewBinding.avgTextView) {
            setVisibility(shouldBeVisible = averageMark != null)
            text = averageMark?.mark ?: ""
            // Removes any lock drawable left by a restricted row that used this recycled view
            // before.
            setCompoundDrawables(null, null, null, null)
        }
    }

    private fun bindTrend(trend: Trend?, isContextUser: Boolean?, averageMarkChange: AverageMarkChange?) {
        // Any trend other than Up or Down, including null, gets the default blue background.
        val backgroundColor = when (trend) {
            Trend.Up -> R.color.dk_bright_grass
            Trend.Down -> R.color.dk_scarlet
            else -> R.color.dk_default_blue
        }

        with(viewBinding.trendTextView) {
            // Passes View.INVISIBLE as the hidden state, so the chip keeps its space when there is
            // no change to show.
            setVisibility(shouldBeVisible = averageMarkChange != null, inVisibilityState = View.INVISIBLE)
            text = averageMarkChange?.value ?: ""
            isSelected = isContextUser == true
            background.setTint(ContextCompat.getColor(context, backgroundColor))
        }
    }

    private fun bindPlace(ranking: Ranking?, groupColor: Int) {
        // The tint is applied before the restriction check, so the badge carries the group colour
        // in both branches.
        viewBinding.placeTextView.background.setTint(groupColor)
        if (ranking == null || ranking.contentRestricted()) {
            bindRestrictedPlace()
            return
        }
        bindUnRestrictedPlace(ranking)
    }

    private fun bindUnRestrictedPlace(ranking: Ranking) {
        with(viewBinding) {
            // A null place gives an empty string; place 3 gives "3".
            placeTextView.text = (ranking.place ?: "").toString()
            placeLockImageView.setVisibility(shouldBeVisible = false)
            // The crown shows only for first place.
            crownImageView.setVisibility(shouldBeVisible = ranking.place == 1)
        }
    }

    private fun bindRestrictedPlace() {
        with(viewBinding) {
            placeTextView.text = ""
            placeLockImageView.setVisibility(shouldBeVisible = true)
            crownImageView.setVisibility(shouldBeVisible = false)
        }
    }

    private fun bindProgress(ratingLine: RatingLine?, groupColor: Int) {
        with(viewBinding) {
            // The value is raised to at least 25: null becomes 0 and then 25, 10 becomes 25, and
            // 80 stays 80. The result is used as a LinearLayout weight, so the bar's width is
            // relative to its siblings' weights. The cast requires the container's parent to be a
            // LinearLayout, otherwise it throws.
            val scalePercent = (ratingLine?.scalePercent ?: 0).coerceAtLeast(25).toFloat()
            (progressContainer.layoutParams as LinearLayout.LayoutParams).weight = scalePercent

            progressTextView.apply {
                background.setTint(groupColor)
                text = ratingLine?.groupName
            }
        }
    }

    private fun bindAvatar(url: String?, isContextUser: Boolean, initials: String) {
        val options = RequestOptions().circleCrop()
        Glide.with(viewBinding.root)
            .load(url)
            .apply(options)
            .run {
                // Only the context user gets a generated letter avatar as the fallback when the
                // URL is null or fails to load. Other rows get no fallback image.
                if (isContextUser) {
                    error(
                        Glide
                            .with(viewBinding.root)
                            .load(LetterAvatar.createAvatar(viewBinding.root.context, initials))
                            .apply(options)
                    )
                }
                this
            }
            .into(viewBinding.avatarImageView)
    }

    private fun bindGroupPlace(groupRanking: Ranking?, groupName: String?) {
        with(viewBinding) {
            achieveGroup.setVisibility(shouldBeVisible = groupRanking != null, inVisibilityState = View.INVISIBLE)
            // A restricted group place shows empty text next to the lock. A null group ranking
            // also gives empty text, but the whole group is hidden then.
            achievePlaceTextView.text = if (groupRanking?.contentRestricted() == true) "" else (groupRanking?.place ?: "").toString()
            achieveLockImageView.setVisibility(shouldBeVisible = groupRanking != null && groupRanking.contentRestricted())
            // The label is formatted with groupName, which may be null.
            achieveLabelTextView.text = context.getString(R.string.place_in_s, groupName)
        }
    }

    /**
     * parseColor throws on a null or malformed string. Any exception falls back to the default
     * blue.
     */
    private fun getGroupColor(color: String?): Int =
        try {
            Color.parseColor(color)
        } catch (e: Exception) {
            viewBinding.context.getColor(R.color.dk_default_blue)
        }

}
