package ru.jaltatec.app.ui.main.rating.bySubject.view.adapter

/**
 * One page of the weekly rating by subject: the week's date text and the groups of the parallel,
 * each with its selection state.
 */
data class ParallelWeeklyRating(
    val date: String?,
    val groupSelectableRating: List<GroupSelectableRating>
)
