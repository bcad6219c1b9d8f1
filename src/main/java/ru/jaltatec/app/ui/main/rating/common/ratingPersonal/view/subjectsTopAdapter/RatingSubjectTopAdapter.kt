/*
 * Shows a list of RatingSubject rows in a RecyclerView, inflating one item binding per holder and
 * leaving all view filling to RatingSubjectTopViewHolder.bindTo; row clicks go to the
 * ClickListener given by the owner.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingPersonal.view.subjectsTopAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import ru.jaltatec.app.core.networking.ratingCommonScreen.personal.RatingSubject
import ru.jaltatec.app.databinding.ItemRatingSubjectTopBinding

class RatingSubjectTopAdapter(val clickListener: ClickListener) :
    ListAdapter<RatingSubject, RatingSubjectTopViewHolder>(RatingSubjectTopDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingSubjectTopViewHolder {
        val binding = ItemRatingSubjectTopBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        // Every holder gets the same clickListener, so one callback serves all rows.
        return RatingSubjectTopViewHolder(binding, clickListener)
    }

    override fun onBindViewHolder(holder: RatingSubjectTopViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    interface ClickListener {
        fun onSubjectClicked(subjectItem: RatingSubject, view: View)
    }
}
