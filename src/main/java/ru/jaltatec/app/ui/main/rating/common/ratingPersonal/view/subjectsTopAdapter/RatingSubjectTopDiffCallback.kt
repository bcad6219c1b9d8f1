/*
 * Lets a list adapter diff the subject top by subject id and redraw a row only when equals fails.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingPersonal.view.subjectsTopAdapter

import androidx.recyclerview.widget.DiffUtil
import ru.jaltatec.app.core.networking.ratingCommonScreen.personal.RatingSubject

/**
 * Rows are the same subject when the subject ids match.
 */
class RatingSubjectTopDiffCallback : DiffUtil.ItemCallback<RatingSubject>() {
    /**
     * Two rows with a null subject or a null id count as the same item, because null == null is
     * true in Kotlin.
     */
    override fun areItemsTheSame(oldItem: RatingSubject, newItem: RatingSubject): Boolean =
        oldItem.subject?.id == newItem.subject?.id

    override fun areContentsTheSame(oldItem: RatingSubject, newItem: RatingSubject): Boolean =
        oldItem == newItem
}
