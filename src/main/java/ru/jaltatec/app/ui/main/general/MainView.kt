/*
 * Contract implemented by the main screen. Through it, callers show error, service-unavailable,
 * banner, onboarding and person-selection screens, ask for a notification permission check, and
 * update the new-content counters for chats, feed and grades.
 */
package ru.jaltatec.app.ui.main.general

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.models.FullScreenBannerInfo
import ru.jaltatec.app.core.networking.responses.ContextPerson

interface MainView : CoreView {
    fun showNoContextPersonError()
    fun showServiceUnavailableScreen()
    fun showUserContextLoadingError()
    fun showFullScreenBanner(fullScreenBannerInfo: FullScreenBannerInfo)
    fun showOnBoarding()
    fun showSelectPersonDialog(contextPersons: List<ContextPerson>)
    fun checkNotificationPermission()

    /**
     * The counts are nullable, so implementations must handle a missing value.
     */
    fun displayNewContentIndicatorsChats(count: Int?)
    fun displayNewContentIndicatorsFeed(count: Int?)
    fun displayNewContentIndicatorsGrades(count: Int?)
}
