/*
 * Binds one subject row of the rating top: the subject name, its place, the average mark with a
 * trend arrow, and a crown for first place. When paid is false, the place and mark text are
 * blanked and lock icons are shown instead. Tapping the open icon forwards both the item and the
 * row view to the adapter's listener.
 */
package ru.jaltatec.app.ui.main.rating.subjectsTop

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_rating_subject.view.*
import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.models.RatingSubjectItem
import ru.jaltatec.app.core.networking.responses.RankingPlace
import ru.jaltatec.app.core.utils.TrendImageFactory

class RatingSubjectViewHolder(val view: View, val clickListener: RatingSubjectsAdapter.ClickListener) :
	RecyclerView.ViewHolder(view) {

	fun bindTo(subjectItem: RatingSubjectItem, paid: Boolean) = with(view) {
		subjectName.text = subjectItem.subject?.name
		setPlace(subjectItem, paid)
		setAvgMarkAndTrend(subjectItem, paid)
		crown.setVisibility(subjectItem.place == 1)
		openSubjectImageView.setOnClickListener {
			clickListener.onSubjectClicked(subjectItem, view)
		}
	}

	private fun setPlace(subjectItem: RatingSubjectItem, paid: Boolean) = with(view) {
		// Tints the place background with the same colour on every bind, whatever the place value.
		position.background.setColorFilter(
			PorterDuffColorFilter(
				ContextCompat.getColor(
					context,
					R.color.perwinkle_blue
				), PorterDuff.Mode.SRC_IN
			)
		)
		place.text = if (paid) {
			subjectItem.place.toString()
		} else {
			""
		}
		placeLock.setVisibility(!paid)
	}

	private fun setAvgMarkAndTrend(subjectItem: RatingSubjectItem, paid: Boolean) = with(view) {
		val drawable = TrendImageFactory.getTrend(
			view.context,
			when(subjectItem.trend) {
				RankingPlace.Trend.Up -> true
				RankingPlace.Trend.Down -> false
				else -> null
			}
		)
		// The trend drawable goes to the end side of the mark, even when the mark text is blanked.
		avgMark.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
		avgMark.text = if (paid) {
			subjectItem.averageMark
		} else {
			""
		}
		avgLock.setVisibility(!paid)
	}
}
