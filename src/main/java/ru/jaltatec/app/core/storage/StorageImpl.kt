/*
 * Keeps login credentials, the user context, the selected person and assorted UI flags and
 * counters in SharedPreferences under the fixed keys of the companion object. Objects are turned
 * into JSON with jsonConverter's json instance, the token expiry is kept as formatted text, and
 * subscription info is kept as Base64 text. Both dependencies are nullable: with no preferences
 * most reads return defaults and writes do nothing, and with no converter JSON reads return null.
 * Some writes commit synchronously while most use apply. Several methods build on others: the
 * person lookups combine getUserContext with getSelectedPerson, and clearOnBoarding reads the
 * context and stores it again.
 */
package ru.jaltatec.app.core.storage

import android.content.SharedPreferences
import android.util.Base64
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.jaltatec.app.core.networking.JsonConverter
import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.networking.responses.LoginResponse
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse
import ru.jaltatec.app.core.networking.responses.UserContextResponse

/**
 * Both constructor parameters default to null so an instance can exist without them, and
 * jsonConverter is a var so it can be supplied after construction.
 */
class StorageImpl(
    private val sharedPreferences: SharedPreferences? = null,
    var jsonConverter: JsonConverter? = null
) : SettingsRepository {

    /**
     * The key strings are what stored data is found by, so changing any of them, including the
     * spelling of the night-mode key, makes existing values unreadable. DATE_FORMAT is not a key;
     * setLoginData and getAuthTokenExpireDate both use it, so they must stay in step.
     */
    companion object {
        private const val KEY_USER_ID = "userId"
        private const val KEY_ACCESS_TOKEN = "accessToken"
        private const val KEY_REFRESH_TOKEN = "refreshToken"
        private const val KEY_CURRENT_PERSON = "currentPerson"
        private const val KEY_NIGHT_MODE = "nigh_mode"
        private const val KEY_USER_CONTEXT = "userContext"
        private const val KEY_ON_BOARDING_SHOWN = "on_boarding_shown"
        private const val KEY_BACKEND_PAYMENT_ENABLED = "backend_payment_enabled"
        private const val KEY_STORE_PAYMENT_ENABLED = "store_payment_enabled"
        private const val KEY_TOKEN_EXPIRE_DATE = "token_expire_date"
        private const val DATE_FORMAT = "dd-MM-yyyy HH:mm:ss"
        private const val KEY_SHOW_MAIN_RATING = "show_main_rating"
        private const val KEY_SHOW_POST_INVITATION = "show_post_invitation"
        private const val KEY_TRUSTED_HOSTS = "trusted_hosts"
        private const val KEY_LAUNCH_COUNT = "launch_count"
        private const val KEY_LAST_LAUNCH = "last_launch"
        private const val KEY_FEED_BANNER_SHOWN = "banner_shown_info"
        private const val KEY_FULL_SCREEN_BANNER_URLS = "full_screen_banner_urls"
        private const val KEY_SUBSCRIPTION_INFO = "subscription_info"
        private const val KEY_GROUP_CHAT_BANNERS_SHOWN = "group_chat_banners_shown"
        private const val KEY_APP_LAUNCH_COUNT = "app_launch_count"
        private const val KEY_SELLING_PUSH_SHOWN_ON = "selling_push_shown_on"
    }

    /**
     * One JSON-encoded entry per banner inside the feed-banner string set; shownCount is mutable
     * so incBannerShownCount can raise it before encoding the entry again.
     */
    @Serializable
    data class BannerShown(
        val bannerId: String,
        var shownCount: Int
    )


    /**
     * A missing token reads as a single-space string, never as null or empty.
     */
    override val accessToken: String
        get() = sharedPreferences?.getString(KEY_ACCESS_TOKEN, " ") ?: " "

    override val refreshToken: String
        get() = sharedPreferences?.getString(KEY_REFRESH_TOKEN, " ") ?: " "

    /**
     * Falls back to 0 both when the key is unset and when there are no preferences, so this getter
     * does not return null.
     */
    override val userId: Long?
        get() = sharedPreferences?.getLong(KEY_USER_ID, 0) ?: 0

    override val lastAccount: String
        get() {
            // Needs non-null preferences and throws otherwise; an unset account reads as an empty
            // string.
            val accountLogin = sharedPreferences!!.getString("current_account", "")!!
            return if (accountLogin == "") "" else accountLogin
        }

    /**
     * Reads -1 when unset and null only without preferences; assigning null is ignored rather than
     * clearing the value.
     */
    override var defaultNightMode: Int?
        get() = sharedPreferences?.getInt(KEY_NIGHT_MODE, -1)
        set(value) {
            value?.let { sharedPreferences?.edit()?.putInt(KEY_NIGHT_MODE, it)?.apply() }
        }

    /**
     * All puts go onto one editor and are committed together, and the commit result is returned.
     * loginData.userId must be non-null, otherwise the call throws before anything is saved.
     */
    override fun setLoginData(loginData: LoginResponse.Credentials, login: String): Boolean? {
        var result = sharedPreferences?.edit()
            ?.putString(KEY_ACCESS_TOKEN, loginData.accessToken)
            ?.putString("current_account", login)
            ?.putString(KEY_REFRESH_TOKEN, loginData.refreshToken)
            ?.putLong(KEY_USER_ID, loginData.userId!!)

        // The expiry is turned into epoch millis, then formatted with DATE_FORMAT in the default
        // locale. A failure here is printed and skipped, so the credentials are still committed
        // without an expiry.
        loginData.expiresDate?.let {
            try {
                val formatter = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
                val output = formatter.format(Date(it.toInstant().toEpochMilli()))
                result?.putString(KEY_TOKEN_EXPIRE_DATE, output)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return result?.commit()
    }

    /**
     * Two separate commits run: invalidateToken first, then the removal of account, refresh token
     * and user id. Only the second commit's result is returned, and the access-token key is
     * overwritten rather than removed.
     */
    override fun removeUser(): Boolean? {
        invalidateToken()
        return sharedPreferences?.edit()
            ?.remove("current_account")
            ?.remove(KEY_REFRESH_TOKEN)
            ?.remove(KEY_USER_ID)
            ?.commit()
    }

    override fun updateToken(token: String) {
        sharedPreferences?.edit()?.putString(KEY_ACCESS_TOKEN, token)?.apply()
    }

    override fun setSelectedPerson(person: ContextPerson) {
        val stringPerson = jsonConverter?.json?.encodeToString(person)
        sharedPreferences?.edit()?.putString(KEY_CURRENT_PERSON, stringPerson)?.apply()
    }

    /**
     * An empty string means nothing was stored and gives null; decode exceptions are printed and
     * also give null.
     */
    override fun getSelectedPerson(): ContextPerson? {
        sharedPreferences?.getString(KEY_CURRENT_PERSON, "")?.let {
            if (it.isNotEmpty()) {
                return try {
                    jsonConverter?.json?.decodeFromString<ContextPerson>(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            return null
        }
        return null
    }

    override fun storeUserContext(userContext: UserContextResponse) {
        val userContextEncoded = jsonConverter?.json?.encodeToString(userContext)
        sharedPreferences?.edit()?.putString(KEY_USER_CONTEXT, userContextEncoded)?.apply()
    }

    override fun removeUserContext() {
        sharedPreferences?.edit()?.remove(KEY_USER_CONTEXT)?.apply()
    }

    override fun getUserContext(): UserContextResponse? {
        // Unlike getSelectedPerson, an unset key yields "{}", which is non-empty and is therefore
        // passed to the decoder; any decode exception gives null.
        sharedPreferences?.getString(KEY_USER_CONTEXT, "{}")?.let {
            if (it.isNotEmpty()) {
                return try {
                    jsonConverter?.json?.decodeFromString<UserContextResponse>(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            return null
        }
        return null
    }

    override fun removeLastSelectedPerson() {
        sharedPreferences?.edit()?.remove(KEY_CURRENT_PERSON)?.apply()
    }

    // Overwrites the stored access token with a placeholder value
    private fun invalidateToken(): Boolean? {
        return sharedPreferences?.edit()?.putString(KEY_ACCESS_TOKEN, "123")?.commit()
    }

    /**
     * Commits synchronously, but the success flag is discarded.
     */
    override fun setBackendPaymentState(backendPaymentState: Boolean) {
        sharedPreferences?.edit()?.putBoolean(KEY_BACKEND_PAYMENT_ENABLED, backendPaymentState)?.commit()
    }

    override fun getBackendPaymentState(): Boolean {
        return sharedPreferences?.getBoolean(KEY_BACKEND_PAYMENT_ENABLED, false) ?: false
    }

    override fun setStorePaymentState(storePaymentState: Boolean) {
        sharedPreferences?.edit()?.putBoolean(KEY_STORE_PAYMENT_ENABLED, storePaymentState)?.commit()
    }

    override fun getStorePaymentState(): Boolean {
        return sharedPreferences?.getBoolean(KEY_STORE_PAYMENT_ENABLED, false) ?: false
    }

    /**
     * Reads true when the key is unset and false only when there are no preferences.
     */
    override fun getMainRatingSetting(): Boolean {
        return sharedPreferences?.getBoolean(KEY_SHOW_MAIN_RATING, true) ?: false
    }

    override fun setMainRatingSetting(enabled: Boolean): Unit? {
        return sharedPreferences?.edit()?.putBoolean(KEY_SHOW_MAIN_RATING, enabled)?.apply()
    }

    /**
     * Same defaults as getMainRatingSetting: true when unset, false only without preferences.
     */
    override fun getPostInvitationShown(): Boolean {
        return sharedPreferences?.getBoolean(KEY_SHOW_POST_INVITATION, true) ?: false
    }

    override fun setPostInvitationShown(enabled: Boolean): Unit? {
        return sharedPreferences?.edit()?.putBoolean(KEY_SHOW_POST_INVITATION, enabled)?.apply()
    }

    /**
     * Hosts are kept as one string joined with ", " and split on the same separator. When nothing
     * is stored, a built-in list of two hosts is returned. A stored empty string splits to [""],
     * which the blank filter turns into an empty list.
     */
    override fun getTrustedHosts(): List<String> {
        val recordedHosts = sharedPreferences?.getString(KEY_TRUSTED_HOSTS, null)
        val list = recordedHosts?.split(", ") ?: listOf("cdn.diary.example", "attachments.diary.example")
        return list.filter { it.isNotBlank() }
    }

    override fun storeTrustedHosts(attachmentHosts: List<String>?) {
        // Blank names are dropped before joining, so ["a", "", "b"] is stored as "a, b".
        val hostList = attachmentHosts?.filter { it.isNotBlank() }?.joinToString(", ")
        sharedPreferences?.edit()?.putString(KEY_TRUSTED_HOSTS, hostList)?.apply()
    }

    override fun getLastWeekApplicationLaunchCount(): Int? {
        return sharedPreferences?.getInt(KEY_LAUNCH_COUNT, 0)
    }

    override fun setLastWeekApplicationLaunchCount(count: Int) {
        sharedPreferences?.edit()?.putInt(KEY_LAUNCH_COUNT, count)?.apply()
    }

    override fun setLaunchDate(date: Long): Unit? {
        return sharedPreferences?.edit()?.putLong(KEY_LAST_LAUNCH, date)?.apply()
    }

    override fun getLastLaunchDate(): Long? {
        return sharedPreferences?.getLong(KEY_LAST_LAUNCH, 0)
    }

    /**
     * True only when the context holds exactly one person and that person's userId equals the
     * stored selected person's userId. With two persons, or with no stored context, the result is
     * false.
     */
    override fun hasOnlyOnlySelectedPerson(): Boolean {
        val userContext = getUserContext()
        val contextPersons = userContext?.contextPersons
        return if (contextPersons != null && contextPersons.size == 1) {
            val int = contextPersons.first().userId
            val selectedPerson = getSelectedPerson()
            int == selectedPerson?.userId
        } else {
            false
        }
    }

    /**
     * Prefers the context person equal to the stored selection. Failing that, it takes the first
     * person with a reporting period, and it returns null when the context has no persons.
     */
    override fun lastSelectedPerson(): ContextPerson? {
        val userContext = getUserContext()
        val contextPersons = userContext?.contextPersons
        return if (userContext?.hasContextPersons() == true) {
            val selectedPerson = getSelectedPerson()
            contextPersons?.firstOrNull { it == selectedPerson }
                ?: contextPersons?.firstOrNull { it.hasReportingPeriod() }
        } else {
            null
        }
    }

    override fun incBannerShownCount(bannerId: String) {
        val key = KEY_FEED_BANNER_SHOWN
        // The set from getStringSet is copied with toMutableSet before any change, because Android
        // forbids modifying the returned instance.
        var bannerShowSet: MutableSet<String?> = sharedPreferences?.getStringSet(key, mutableSetOf())?.toMutableSet() ?: mutableSetOf()
        var shown = false
        for (item in bannerShowSet) {
            // Each entry is a JSON BannerShown and set entries are non-null. An entry that fails
            // to decode throws out of this method.
            val decodedBanner = jsonConverter?.json?.decodeFromString<BannerShown>(item!!)
            if (decodedBanner != null && decodedBanner.bannerId == bannerId) {
                // The matching entry is removed and then added back, re-encoded with its count
                // raised by one, for example 2 becoming 3.
                bannerShowSet.remove(item)
                decodedBanner.shownCount++
                jsonConverter?.json?.encodeToString(decodedBanner)
                val encodedBannerStr = jsonConverter?.json?.encodeToString(decodedBanner)
                bannerShowSet.add(encodedBannerStr)
                shown = true
                // Breaking right after changing the set stops iteration, which would otherwise
                // fail on the modified set.
                break
            }
        }
        // A banner with no entry yet is added with a count of 1.
        if (!shown) {
            val bannerShown = BannerShown(bannerId, 1)
            val encoded = jsonConverter?.json?.encodeToString(bannerShown)
            bannerShowSet.add(encoded)
        }

        sharedPreferences?.edit()?.putStringSet(key, bannerShowSet)?.apply()
    }

    /**
     * Reads the set without copying because it makes no change, and returns 0 when the banner has
     * no entry.
     */
    override fun getBannerShownCount(bannerId: String): Int {
        val bannerShowSet: MutableSet<String> = sharedPreferences?.getStringSet(KEY_FEED_BANNER_SHOWN, mutableSetOf()) ?: mutableSetOf()
        var shownCount = 0
        for (item in bannerShowSet) {
            val decodedBanner = jsonConverter?.json?.decodeFromString<BannerShown>(item)
            if (decodedBanner != null && decodedBanner.bannerId == bannerId) {
                shownCount = decodedBanner.shownCount
                break
            }
        }
        return shownCount
    }

    override fun getFullScreenBannerImagePreloaded(url: String): Boolean {
        val uris = sharedPreferences?.getStringSet(KEY_FULL_SCREEN_BANNER_URLS, mutableSetOf())
        return uris?.contains(url) ?: false
    }

    override fun setFullScreenBannerImagePreloaded(url: String) {
        // Works on a copy of the stored set; adding a URL already present leaves the set
        // unchanged.
        val uris = sharedPreferences?.getStringSet(KEY_FULL_SCREEN_BANNER_URLS, mutableSetOf())?.toMutableSet() ?: mutableSetOf<String>()
        uris.add(url)
        sharedPreferences?.edit()?.putStringSet(KEY_FULL_SCREEN_BANNER_URLS, uris)?.apply()
    }

    override fun setGroupChatBannerShown(bannerId: String) {
        sharedPreferences?.let {
            // A fresh set is built from the stored IDs rather than changing the returned instance,
            // and it is then committed synchronously.
            val ids = it.getStringSet(KEY_GROUP_CHAT_BANNERS_SHOWN, mutableSetOf()) ?: mutableSetOf()
            val updatedIds = mutableSetOf<String>()
            updatedIds.addAll(ids)
            updatedIds.add(bannerId)
            it.edit()?.putStringSet(KEY_GROUP_CHAT_BANNERS_SHOWN, updatedIds)?.commit()
        }
    }

    override fun getShownGroupChatBannersIds(): List<String> {
        // The order of the returned list follows set iteration, not the order in which banners
        // were marked shown.
        val ids = sharedPreferences?.getStringSet(KEY_GROUP_CHAT_BANNERS_SHOWN, emptySet()) ?: emptySet()
        return ids.toList()
    }

    override fun getAppLaunchCount(): Int {
        return sharedPreferences?.getInt(KEY_APP_LAUNCH_COUNT, 0) ?: 0
    }

    override fun setAppLaunchCount(count: Int) {
        sharedPreferences?.edit()?.putInt(KEY_APP_LAUNCH_COUNT, count)?.apply()
    }

    override fun getSellingPushShownOn(): Int {
        return sharedPreferences?.getInt(KEY_SELLING_PUSH_SHOWN_ON, 0) ?: 0
    }

    override fun setSellingPushShownOn(count: Int) {
        sharedPreferences?.edit()?.putInt(KEY_SELLING_PUSH_SHOWN_ON, count)?.apply()
    }

    /**
     * The context is rewritten only when onboarding is present; copy keeps every other field, and
     * storeUserContext persists the result.
     */
    override fun clearOnBoarding() {
        val userContext = getUserContext()
        if (userContext != null && userContext.onboarding != null) {
            storeUserContext(userContext.copy(onboarding = null))
        }
    }

    @Throws(ParseException::class)
    override fun getAuthTokenExpireDate(): Date? {
        // Parses with the same DATE_FORMAT and default locale used by setLoginData. A
        // ParseException reaches the caller, and an empty or unset value gives null.
        sharedPreferences?.getString(KEY_TOKEN_EXPIRE_DATE, "")?.let {
            if (it.isNotEmpty()) {
                val formatter = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
                return formatter.parse(it)
            }
            return null
        }
        return null
    }

    // Subscription info is stored as Base64-encoded UTF-8 JSON
    override fun setSubscriptionInfo(subscriptionInfo: String) {
        // Base64.DEFAULT inserts line breaks into the output, and decoding with the same flag
        // accepts them.
        val encoded = Base64.encodeToString(subscriptionInfo.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        sharedPreferences?.edit()?.putString(KEY_SUBSCRIPTION_INFO, encoded)?.apply()
    }

    override fun getSubscriptionInfo(): SubscriptionInfoResponse? {
        // Reverses setSubscriptionInfo: Base64 decode, UTF-8 text, then JSON decode. Decode errors
        // are not caught here, unlike in getSelectedPerson.
        sharedPreferences?.getString(KEY_SUBSCRIPTION_INFO, "")?.let {
            if (it.isNotEmpty()) {
                val decoded = Base64.decode(it, Base64.DEFAULT)
                val response = String(decoded, Charsets.UTF_8)
                return jsonConverter?.json?.decodeFromString<SubscriptionInfoResponse>(response)
            }
            return null
        }
        return null
    }

}
