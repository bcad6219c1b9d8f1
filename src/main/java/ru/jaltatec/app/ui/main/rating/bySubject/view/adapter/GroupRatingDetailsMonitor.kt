package ru.jaltatec.app.ui.main.rating.bySubject.view.adapter

import ru.jaltatec.app.core.networking.ratingBySubjectScreen.GroupWeeklyRating

/**
 * Shows the detail widgets (top persons, top changes, own change) of the selected group of a page.
 */
interface GroupRatingDetailsMonitor {
    fun showRatingDetails(groupWeeklyRating: GroupWeeklyRating)
}
