/*
 * Declares the weekly daybook screen's view contract: it renders feed items with a paid flag, the
 * week range and the filter state, supplies a BillingClient, and opens the day view, a lesson
 * screen or an attachment dialog.
 */
package ru.jaltatec.app.ui.main.sections.weeklyDaybook.view

import android.util.Range
import com.android.billingclient.api.BillingClient
import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.ui.main.sections.daybook.presenters.FilterState
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

interface WeeklyDayBookView : CoreView {
    fun showDayBookItems(items: List<FeedItem>, paid: Boolean)
    fun showWeekRange(weekRange: Range<Long>)
    fun showFilterState(filterState: FilterState)
    fun getBillingClient(): BillingClient
    fun openDayBookByDay()
    fun openLessonScreen(personId: Long, groupId: Long, lessonId: Long)
    fun showNeedAttachmentDialog(personId: Long, groupId: Long, lessonId: Long)
}
