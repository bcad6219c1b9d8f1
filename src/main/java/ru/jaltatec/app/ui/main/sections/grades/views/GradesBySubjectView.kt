/*
 * Lists the calls a presenter can make on the grades-by-subject screen: rendering the grade list,
 * the paid container and the selected period, opening and closing dialogs, and navigating to
 * chats, payment, rating and subject details.
 */
package ru.jaltatec.app.ui.main.sections.grades.views

import android.view.View

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.gradesScreen.AverageMark
import ru.jaltatec.app.core.networking.gradesScreen.MarksCorrection
import ru.jaltatec.app.core.networking.responses.Period
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

interface GradesBySubjectView : CoreView {
    fun closeHowToUpgradeAvgMarkDialog()
    fun displaySelectedPeriod(period: Period?)
    fun openChat(jid: String)
    fun openChats()
    fun openRatingDetailsScreen(view: View)
    fun showGrades(newItems: List<FeedItem>, paid: Boolean, ratingEnabled: Boolean)
    fun showHowToUpgradeAvgMarkDialog(averageMark: AverageMark, marksCorrection: MarksCorrection)
    fun showPaidContainer(text: String, visibility: Boolean, needPadding: Boolean)
    /**
     * Callers that omit arg get the same value as PAYMENT_ARG_MARKS_CORRECTION in the fragment.
     */
    fun showPaymentScreen(arg: String = "marks_correction_bottom")
    fun showSelectPeriodDialog(periods: List<Period>)
    fun showSubjectDetailsScreen(
        personId: Long,
        groupId: Long,
        subjectId: Long,
        periodId: Long,
    )
}
