/*
 * Lists what the mark details screen provides to its caller: moving to the lesson, subject,
 * rating, average marks, payment and chat screens, showing feed items and a paid-content
 * container, and hooks for a postponed transition.
 */
package ru.jaltatec.app.ui.main.sections.feed.markDetails.view

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.markDetailsScreen.MarkDetailsResponse
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest
import ru.jaltatec.app.core.networking.responses.Period
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

interface MarkDetailsView : CoreView {
    fun openLessonScreen(personId: Long, groupId: Long, lessonId: Long, subjectName: String?)
    fun openSubjectDetailsScreen(
        personId: Long,
        groupId: Long,
        subjectId: Long,
        periodId: Long
    )
    fun openRatingBySubjectScreen(ratingBySubjectRequest: RatingBySubjectRequest)
    /**
     * ratingEnabled is nullable, so an implementation has to handle an unknown value as well as
     * true and false.
     */
    fun showAverageMarksScreen(
        markDetails: MarkDetailsResponse,
        ratingEnabled: Boolean?,
        period: Period
    )
    fun showItems(newItems: List<FeedItem>)

    fun showPaymentScreen(callingScreenName: String)
    fun displayPaidContainer(text: String, visibility: Boolean)
    fun areSellingPushWasShownAnimated(): Boolean

    fun openChat(jid: String)
    fun openChats()
    fun getTransitionName(): String?
    fun startPostponedTransition()
}
