/*
 * Supplies rating subject rows to a RecyclerView. It inflates one item layout per holder and gives
 * every holder the shared click listener and the current paid flag at bind time.
 */
package ru.jaltatec.app.ui.main.rating.subjectsTop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.RatingSubjectItem

/**
 * subjects and paid are public vars. Reassigning them does not notify the RecyclerView, so the
 * caller must trigger a refresh for rows to change.
 */
class RatingSubjectsAdapter(var subjects: List<RatingSubjectItem>, val clickListener: ClickListener, var paid: Boolean) :
	RecyclerView.Adapter<RatingSubjectViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingSubjectViewHolder {
		val layoutInflater = LayoutInflater.from(parent.context)
		return RatingSubjectViewHolder(
			layoutInflater.inflate(
				R.layout.item_rating_subject,
				parent,
				false
			),
			clickListener
		)
	}

	override fun onBindViewHolder(holder: RatingSubjectViewHolder, position: Int) {
		holder.bindTo(subjects[position], paid)
	}

	override fun getItemCount(): Int {
		return subjects.size
	}

	interface ClickListener {

		fun onSubjectClicked(subjectItem: RatingSubjectItem, view: View)

	}

}
