/*
 * Declares what a subject details screen must do: render the response and its list of feed items,
 * refresh the marks, colour the content by the average mark, and open payment, charts, chats,
 * rating, lesson and mark detail screens. It extends CoreView, so any implementer also takes on
 * that contract.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views

import android.view.View
import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.gradesScreen.AverageMark
import ru.jaltatec.app.core.networking.gradesScreen.RecentMark
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest
import ru.jaltatec.app.core.networking.responses.ReportDetailsResponse
import ru.jaltatec.app.core.networking.responses.SubjectDetailsResponse
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

interface SubjectDetailsView : CoreView {
    /**
     * The button defaults to null, so the payment screen can be opened without a source view.
     */
    fun showPaymentScreen(button: View? = null)
    fun logMark()
    fun logRatingWidget()
    fun openChats()
    fun openChat(jid: String)
    /**
     * Either plot may be null. The restriction flag and the tapped button are passed along with
     * them.
     */
    fun showChart(reportsPlot: ReportDetailsResponse?, groupReportsPlot: ReportDetailsResponse?, isRestricted: Boolean, button: View)
    fun showRatingBySubjectScreen(data: RatingBySubjectRequest)
    fun showPaidContainer(text: String, visibility: Boolean, needPadding: Boolean)
    fun setContentBackground(averageMarkMood: AverageMark?)
    /**
     * This is the only member here that returns a value, an Int worked out from an average mark
     * that may be null.
     */
    fun getMoodBackgroundColor(averageMarks: AverageMark?): Int
    fun showData(response: SubjectDetailsResponse, subjectItems: ArrayList<FeedItem>, paid: Boolean)
    fun showMarks(subjectItems: ArrayList<FeedItem>)
    fun showLessonDetails(personId: Long, groupId: Long, lessonId: Long, subjectName: String?)
    fun openMarkDetailsScreen(personId: Long, groupId: Long, markId: Long, recentMark: RecentMark, view: View?)
}
