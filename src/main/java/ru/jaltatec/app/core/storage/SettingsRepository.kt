/*
 * Declares the storage contract for session credentials, the selected person and user context,
 * subscription flags, launch and banner counters, and trusted hosts. SubscriptionStateProvider
 * writes the backend and store payment flags separately and reads them back ORed, and
 * BillingUtils.isPaid reads the backend flag next to the store's purchases. rememberSelectedPerson
 * is the only member with a body, and it delegates to setSelectedPerson.
 */
package ru.jaltatec.app.core.storage

import java.text.ParseException
import java.util.Date

import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.networking.responses.LoginResponse
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse
import ru.jaltatec.app.core.networking.responses.UserContextResponse

/**
 * The app's local settings and session store. StorageImpl keeps it in SharedPreferences; the
 * comments there describe the defaults each member falls back to.
 */
interface SettingsRepository {

    val accessToken: String
    val refreshToken: String
    val userId: Long?
    val lastAccount: String
    var defaultNightMode: Int?

    fun setLoginData(loginData: LoginResponse.Credentials, login: String): Boolean?
    fun removeUser(): Boolean?
    fun updateToken(token: String)

    /**
     * rememberSelectedPerson calls this through the interface, so an implementation that overrides
     * this method changes both.
     */
    fun setSelectedPerson(person: ContextPerson)
    fun getSelectedPerson(): ContextPerson?

    /**
     * Older name of setSelectedPerson.
     */
    fun rememberSelectedPerson(person: ContextPerson) = setSelectedPerson(person)
    fun removeLastSelectedPerson()
    fun hasOnlyOnlySelectedPerson(): Boolean
    fun lastSelectedPerson(): ContextPerson?

    fun storeUserContext(userContext: UserContextResponse)
    fun removeUserContext()
    fun getUserContext(): UserContextResponse?
    fun clearOnBoarding()

    /**
     * Kept as two flags so each source can change without clearing the other: with backend false
     * and store true, SubscriptionStateProvider.getPaymentState still gives true.
     */
    fun setBackendPaymentState(backendPaymentState: Boolean)
    fun getBackendPaymentState(): Boolean
    fun setStorePaymentState(storePaymentState: Boolean)
    fun getStorePaymentState(): Boolean

    fun getMainRatingSetting(): Boolean
    fun setMainRatingSetting(enabled: Boolean): Unit?
    fun getPostInvitationShown(): Boolean
    fun setPostInvitationShown(enabled: Boolean): Unit?

    fun getTrustedHosts(): List<String>
    fun storeTrustedHosts(attachmentHosts: List<String>?)

    fun getLastWeekApplicationLaunchCount(): Int?
    fun setLastWeekApplicationLaunchCount(count: Int)
    fun setLaunchDate(date: Long): Unit?
    fun getLastLaunchDate(): Long?
    fun getAppLaunchCount(): Int
    fun setAppLaunchCount(count: Int)
    fun getSellingPushShownOn(): Int
    fun setSellingPushShownOn(count: Int)

    fun incBannerShownCount(bannerId: String)
    fun getBannerShownCount(bannerId: String): Int
    fun getFullScreenBannerImagePreloaded(url: String): Boolean
    fun setFullScreenBannerImagePreloaded(url: String)
    fun setGroupChatBannerShown(bannerId: String)
    fun getShownGroupChatBannersIds(): List<String>

    @Throws(ParseException::class)
    fun getAuthTokenExpireDate(): Date?

    fun setSubscriptionInfo(subscriptionInfo: String)
    fun getSubscriptionInfo(): SubscriptionInfoResponse?
}
