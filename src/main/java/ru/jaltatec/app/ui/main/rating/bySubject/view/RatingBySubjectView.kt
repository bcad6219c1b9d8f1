/*
 * Screen contract for the rating-by-subject view. Through it the screen is told the current filter
 * and group, receives pages of weekly parallel ratings, toggles paid content or opens payment, and
 * shows the subject, the group's place, ranking places, a help URL and load errors.
 */
package ru.jaltatec.app.ui.main.rating.bySubject.view

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.models.Subject
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlace
import ru.jaltatec.app.ui.main.rating.bottomSheet.RatingBottomSheetDialogFragment
import ru.jaltatec.app.ui.main.rating.bySubject.view.adapter.ParallelWeeklyRating

interface RatingBySubjectView: CoreView {
    fun showFilterState(filter: RatingBottomSheetDialogFragment.Filter, groupName: String?)
    fun showWeeklyRating(items: List<ParallelWeeklyRating>, fromBegin: Boolean)
    fun showPaymentScreen()
    fun displayPaidContainer(visibility: Boolean)
    fun showSubject(subject: Subject)
    fun showGroupPlace(place: Int?, contentRestricted: Boolean)
    fun showRankingPlaces(places: List<RankingPlace>)
    fun getHelp(url: String)
    fun showLoadingError(throwable: Throwable)
}
