/*
 * Lists the calls a day book presenter can make on its screen: showing dates, the day schedule and
 * weekly data, homework progress, motivator text, rewards, review and payment prompts, and opening
 * lesson details. showNeedAttachmentDialog receives an action that takes a Context, so the screen
 * supplies the context when the user confirms.
 */
package ru.jaltatec.app.ui.main.sections.daybook.views

import android.content.Context
import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.responses.DayBookResponse
import ru.jaltatec.app.core.networking.models.DayHomeWorksProgress
import ru.jaltatec.app.core.networking.models.Lesson

interface DayBookView : CoreView {
    fun showMotivator(makeMotivator: String)
    fun setNextDateTimestamp(timestamp: Long)
    fun openLessonDetailsScreen(personId: Long, groupId: Long, lessonId: Long)
    fun showCurrentDate(millis: Long)
    fun showDayHomeWorkProgress(dayHomeWorkProgress: DayHomeWorksProgress?)
    fun hideHomeWorkProgress()
    fun hidePayContainer()
    fun askForReview()
    fun displayReward(progress: Double)
    fun setWeeklyViewData(schedule: DayBookResponse)
    fun displayDaySchedule(lessons: List<Lesson>?)

    //Событие "на вложении"
    fun showNeedAttachmentDialog(action: (context: Context) -> Unit)

    //Событие "на компонове по оплате"
    fun openPaymentScreen(carouselPosition: Int)

    //Событие об изменении данных
    fun dataChanged()

}
