/*
 * Calls the feed presenter can make on its screen: show the list, the selected person or the state
 * panel, or open mark, lesson, rating or payment screens.
 */
package ru.jaltatec.app.ui.main.sections.feed.views

import ru.jaltatec.app.core.networking.feedScreen.FeedSchedule
import ru.jaltatec.app.core.networking.models.DayHomeWorksProgress
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest
import ru.jaltatec.app.core.networking.responses.ContextPerson

/**
 * Contract of the feed screen.
 */
interface FeedView : ru.jaltatec.app.core.fragments.CoreView {
    /**
     * paid applies to the whole list, not to single items.
     */
    fun showItems(items: List<FeedItem>, paid: Boolean)
    fun showPerson(person: ContextPerson?)
    fun showState(schedule: FeedSchedule?, homeworksProgress: DayHomeWorksProgress?)
    fun openMarkDetails(personId: Long, groupId: Long, markId: Long, transitionName: String)
    fun openLessonDetails(personId: Long, groupId: Long, lessonId: Long, subjectName: String)
    fun openRatingBySubject(request: RatingBySubjectRequest)
    /**
     * callingScreenName names where the payment flow started.
     */
    fun showPaymentScreen(callingScreenName: String)
}
