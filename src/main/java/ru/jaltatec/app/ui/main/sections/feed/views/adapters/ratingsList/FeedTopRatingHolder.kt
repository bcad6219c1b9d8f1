/*
 * Renders a top-rating feed event as one card with a title, a trend line, three fixed avatar slots
 * for the leading places and a list of average-mark change rows. applyData drives every bind: it
 * calls the title, trend, places and dynamic binders in turn, then wires the card tap to the click
 * listener with the same event. Each section reads its own contentRestricted() flag. When that
 * flag is set, avatars become tinted lock icons, and the dynamic section switches between a list
 * of rows and a single placeholder with the current user's average. Every image avatar goes
 * through one Glide helper that circle-crops the image and can fall back to a letter avatar.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters.ratingsList

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.jaltatec.app.R
import ru.jaltatec.app.core.context
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.feedScreen.rating.events.topRatingEvent.FeedTopAverageMarkChange
import ru.jaltatec.app.core.networking.feedScreen.rating.events.topRatingEvent.FeedTopRankingDynamic
import ru.jaltatec.app.core.networking.feedScreen.rating.events.topRatingEvent.FeedTopRankingPlace
import ru.jaltatec.app.core.networking.feedScreen.rating.events.topRatingEvent.FeedTopRankingPlaces
import ru.jaltatec.app.core.networking.feedScreen.rating.events.topRatingEvent.FeedTopRatingEvent
import ru.jaltatec.app.core.networking.feedScreen.rating.events.topRatingEvent.FeedTopRatingTittle
import ru.jaltatec.app.core.networking.globalModels.RatingTrend
import ru.jaltatec.app.core.networking.globalModels.Trend
import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.databinding.ItemFeedRatingAverageChangeBinding
import ru.jaltatec.app.databinding.ItemFeedRatingTopBinding
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class FeedTopRatingHolder(
    val viewBinding: ItemFeedRatingTopBinding,
    private val feedItemClickListener: FeedItemClickListener
) : FeedItemHolder<FeedTopRatingEvent>(viewBinding.root) {

    /**
     * Every section is rebound from scratch. A null event leaves the title and status empty, the
     * status blue with no icon, all three slots as loads of a null URL, and the dynamic list
     * empty.
     */
    override fun applyData(data: FeedTopRatingEvent?, paid: Boolean) {
        bindTittle(data?.title)
        bindTrend(data?.title?.trend)
        bindTopRankingPlaces(data?.topRankingPlace)
        bindTopDynamic(data?.topRankingDynamic)
        viewBinding.ratingTopRoot.setOnClickListener {
            feedItemClickListener.feedItemClick(data, viewBinding.root)
        }
    }

    private fun bindTittle(tittle: FeedTopRatingTittle?) {
        viewBinding.titleTextView.text = tittle?.value
    }

    private fun bindTrend(trend: RatingTrend?) {
        // Both values are declared unassigned, so each branch must set them. A null trend or any
        // other value takes the neutral blue branch with no icon.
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
        // The icon goes in the right slot. Passing null in the neutral case also removes an icon
        // left by an earlier bind.
        viewBinding.statusTextView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            drawableId?.let {
                ContextCompat.getDrawable(
                    viewBinding.statusTextView.context,
                    it
                )
            },
            null
        )
    }

    private fun bindTopRankingPlaces(topRankingPlaces: FeedTopRankingPlaces?) {
        // A null places object counts as unrestricted, so its slots take the image-load path
        // rather than showing locks.
        val lock = topRankingPlaces?.contentRestricted() ?: false
        val placeList = topRankingPlaces?.values
        // A missing list, or a slot past its end, still reaches bindAvatar, whose receiver is
        // nullable, so each slot gets either the lock or a load of a null URL.
        placeList?.getOrNull(0).bindAvatar(
            viewBinding.avatarImageView1,
            lock,
            R.color.dk_transparent_black_50
        )
        placeList?.getOrNull(1).bindAvatar(
            viewBinding.avatarImageView2,
            lock,
            R.color.dk_transparent_black_50
        )
        // With a list of two places, slots one and two load from their entries. This third slot
        // calls bindAvatarPaid with no person, so it gets no letter fallback.
        placeList?.getOrNull(2).bindAvatar(
            viewBinding.avatarImageView3,
            lock,
            R.color.dk_transparent_black_50
        )
    }

    private fun bindTopDynamic(topRankingDynamic: FeedTopRankingDynamic?) {
        // Only the first entry flagged as the context user is taken.
        val contextUser: FeedTopAverageMarkChange? = topRankingDynamic?.values?.firstOrNull {
            it.isContextUser()
        }
        val lock = topRankingDynamic?.contentRestricted() ?: false
        // Restricted content only shows the current user's own average
        if (lock && contextUser != null) {
            bindAveragePlaceholder(contextUser)
        } else {
            // Reached when the content is unrestricted, or when it is restricted but no entry is
            // the context user. In that second case every row shows a lock instead of an avatar.
            bindTopDynamicAverages(topRankingDynamic?.values, lock)
        }

    }


    private fun bindTopDynamicAverages(
        averageChanges: List<FeedTopAverageMarkChange>?,
        lock: Boolean
    ) {
        // Both groups are set on each bind because an earlier bind through the placeholder path
        // may have hidden this one.
        viewBinding.topDynamicGroup.setVisibility(true)
        viewBinding.averagePlaceholderGroup.setVisibility(false)
        // One row is added per entry, so old rows must be removed first or a rebind would stack
        // them. A null list leaves the container empty but visible.
        viewBinding.topDynamicContainer.removeAllViews()
        averageChanges?.forEach { bindTopDynamicAverage(it, viewBinding.topDynamicContainer, lock) }
    }

    private fun bindTopDynamicAverage(
        average: FeedTopAverageMarkChange,
        container: ViewGroup,
        lock: Boolean
    ) {
        val binding = ItemFeedRatingAverageChangeBinding
            .inflate(
                LayoutInflater.from(viewBinding.context)
            )
        // Down uses scarlet here, unlike the red of the title trend. Null and other values fall to
        // blue.
        val colorId: Int = when (average.averageMarkChange?.trend) {
            Trend.Up -> R.color.dk_bright_grass
            Trend.Down -> R.color.dk_scarlet
            else -> R.color.dk_default_blue
        }
        binding.averagePlaceholderValueTextView.text = average.averageMarkChange?.value
        // mutate gives this row's background its own drawable state, so the tint does not spread
        // to other views drawn from the same resource.
        binding.averagePlaceholderValueTextView.background.mutate().setTint(
            ContextCompat.getColor(
                binding.averagePlaceholderValueTextView.context,
                colorId
            )
        )

        // Locked rows draw the lock in constant white, not the half-transparent black of the place
        // slots.
        average.bindAvatar(
            binding.avatarImageView,
            lock,
            R.color.dk_white_const
        )

        container.addView(binding.root)
    }


    private fun bindAveragePlaceholder(contextPerson: FeedTopAverageMarkChange) {
        viewBinding.averagePlaceholderGroup.setVisibility(true)
        viewBinding.topDynamicGroup.setVisibility(false)
        viewBinding.averagePlaceholderValueTextView.text = contextPerson.averageMarkChange?.value
        viewBinding.averagePlaceholderValueTextView.isSelected = true
        // This tint is always green, whatever the trend of the change.
        viewBinding.averagePlaceholderValueTextView.background.mutate().setTint(
            ContextCompat.getColor(
                viewBinding.averagePlaceholderValueTextView.context,
                R.color.dk_bright_grass
            )
        )
        viewBinding.averagePlaceholderAvatarImageView.bindAvatarPaid(
            contextPerson.imageUrl,
            contextPerson.contextPerson
        )

    }


    /**
     * This overload and the next have the same body because places and average rows are different
     * types.
     */
    private fun FeedTopRankingPlace?.bindAvatar(
        avatarImageView: ImageView,
        lock: Boolean,
        lockColorRes: Int
    ) {
        if (lock) {
            avatarImageView.bindAvatarFree(lockColorRes)
        } else {
            avatarImageView.bindAvatarPaid(this?.imageUrl, this?.contextPerson)
        }
    }

    private fun FeedTopAverageMarkChange?.bindAvatar(
        avatarImageView: ImageView,
        lock: Boolean,
        lockColorRes: Int
    ) {
        if (lock) {
            avatarImageView.bindAvatarFree(lockColorRes)
        } else {
            avatarImageView.bindAvatarPaid(this?.imageUrl, this?.contextPerson)
        }
    }

    private fun ImageView.bindAvatarFree(colorRes: Int) {
        // SRC_IN recolors the lock icon's opaque pixels with the given color and keeps its shape.
        setColorFilter(
            ContextCompat.getColor(this.context, colorRes),
            PorterDuff.Mode.SRC_IN
        )
        setImageResource(R.drawable.ic_lock_10dp)
        setBackgroundResource(R.drawable.circle)
    }

    /**
     * Both the main and the fallback request are circle-cropped. With no person, a failed load
     * gets no fallback. The lock's filter and circle from an earlier bind are cleared first.
     */
    private fun ImageView.bindAvatarPaid(avatar: String?, contextPerson: ContextPerson?) {
        clearColorFilter()
        background = null
        val circleCrop = RequestOptions().circleCrop()
        val request = Glide.with(viewBinding.root)
            .load(avatar)
            .apply(circleCrop)
        // Fall back to a letter avatar built from the person's initials
        if (contextPerson != null) {
            request.error(
                Glide.with(viewBinding.root)
                    .load(
                        LetterAvatar.createAvatar(
                            viewBinding.root.context,
                            contextPerson.initials
                        )
                    )
                    .apply(circleCrop)
            )
        }
        // into replaces any earlier Glide request on this view, so a slower load from a previous
        // bind does not land over this one.
        request.into(this)
    }
}
