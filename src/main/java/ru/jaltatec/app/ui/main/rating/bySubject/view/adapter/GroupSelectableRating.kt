package ru.jaltatec.app.ui.main.rating.bySubject.view.adapter

import ru.jaltatec.app.core.networking.ratingBySubjectScreen.GroupWeeklyRating

/**
 * A group of a week's page and whether it is the selected one, whose details the page shows.
 * java.io.Serializable, because lists of it go into the change payload Bundle of the weekly pages.
 */
data class GroupSelectableRating(
    val isSelected: Boolean?,
    val groupWeeklyRating: GroupWeeklyRating
) : java.io.Serializable
