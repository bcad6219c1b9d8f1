/*
 * Keeps session credentials, user context, launch statistics and settings in one private
 * SharedPreferences file named after the package. init must run before anything else: until then
 * the field is null, the safe calls drop writes, and reads return null, the fallback value or an
 * error from the non-null assertion in getLastAccount. Objects are stored as Gson JSON strings.
 * setLoginData and removeUser write and clear the same token, account and user id keys. Some
 * members implement the chat Storage interface for the token, user id and trusted hosts.
 */
package ru.jaltatec.app.core.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.networking.responses.LoginResponse
import ru.jaltatec.app.core.networking.responses.UserContextResponse
import ru.jaltatec.app.core.utils.LocaleManager

object Storage : ru.jaltatec.chat.Storage {

    /**
     * Null until init runs, so most accessors below use safe calls.
     */
    private var storage: SharedPreferences? = null

    private const val KEY_ACCESS_TOKEN = "accessToken"
    private const val KEY_REFRESH_TOKEN = "refreshToken"
    private const val KEY_TRUSTED_HOSTS = "trusted_hosts"
    private const val KEY_LAST_LAUNCH = "last_launch"
    private const val KEY_LAUNCH_COUNT = "launch_count"
    private const val KEY_USER_ID = "userId"
    private const val KEY_SHOW_MAIN_RATING = "show_main_rating"
    private const val KEY_BACKEND_PAYMENT_ENABLED = "backend_payment_enabled"
    private const val KEY_CURRENT_PERSON = "currentPerson"
    private const val KEY_USER_CONTEXT = "userContext"

    /**
     * Only the first call creates the preferences, and later calls keep that instance.
     */
    fun init(context: Context) {
        if (storage == null) {
            storage = context.getSharedPreferences("${context.packageName}.storage", Context.MODE_PRIVATE)
        }
    }

    fun getStorage(): SharedPreferences? {
        return storage
    }

    /**
     * The "{}" default makes Gson build an empty ContextPerson when nothing was remembered. Before
     * init the string is null instead.
     */
    fun getSelectedPerson() = Gson().fromJson(storage?.getString(KEY_CURRENT_PERSON, "{}"), ContextPerson::class.java)

    fun rememberSelectedPerson(person: ContextPerson) {
        // apply writes in the background. The setters that use commit block instead and report
        // success.
        storage?.edit()?.putString(KEY_CURRENT_PERSON, Gson().toJson(person).toString())?.apply()
    }

    fun removeLastSelectedPerson() {
        storage?.edit()?.remove(KEY_CURRENT_PERSON)?.apply()
    }

    fun getUserContext(): UserContextResponse {
        return Gson().fromJson(storage?.getString(KEY_USER_CONTEXT, "{}"), UserContextResponse::class.java)
    }

    fun storeUserContext(userContext: UserContextResponse) {
        storage?.edit()?.putString(KEY_USER_CONTEXT, Gson().toJson(userContext).toString())?.apply()
    }

    fun getLastLaunchDate(): Long? {
        return storage?.getLong(KEY_LAST_LAUNCH, 0L)
    }

    fun setLaunchDate(date: Long) = storage?.edit()?.putLong(KEY_LAST_LAUNCH, date)?.apply()

    fun getLastWeekApplicationLaunchCount(): Int? {
        return storage?.getInt(KEY_LAUNCH_COUNT, 0)
    }

    fun setLastWeekApplicationLaunchCount(count: Int) {
        storage?.edit()?.putInt(KEY_LAUNCH_COUNT, count)?.apply()
    }

    fun getMainRatingSetting(): Boolean {
        // Defaults to true when the key is unset, but to false when storage was never initialised.
        return storage?.getBoolean(KEY_SHOW_MAIN_RATING, true) ?: false
    }

    fun setMainRatingSetting(enabled: Boolean) = storage?.edit()?.putBoolean(KEY_SHOW_MAIN_RATING, enabled)?.apply()

    fun getLastAccount(): String {

        // Reads the account that setLoginData stores and removeUser clears. Unlike most accessors,
        // it needs init to have run first.
        val lastLogin = storage!!.getString("current_account", "")!!

        if (lastLogin.isEmpty()) {
            return "";
        }

        return lastLogin;

    }

    fun getLanguage(): String? {
        return storage?.getString(LocaleManager.LANGUAGE_KEY, LocaleManager.LANGUAGE_RUSSIAN)
    }

    fun setLanguage(language: String) {
        storage?.edit()?.putString(LocaleManager.LANGUAGE_KEY, language)?.commit()
    }

    override fun getAccessToken(): String {
        // A single space comes back when no token is stored or storage is missing, so callers
        // always get a non-null string.
        return storage?.getString(KEY_ACCESS_TOKEN, " ") ?: " "
    }

    /**
     * Commits synchronously, so the credentials are written before this returns. The result is
     * commit's flag, or null without storage. userId must be non-null for the assertion to pass.
     */
    fun setLoginData(loginData: LoginResponse.Credentials, login: String): Boolean? {
        return storage?.edit()
            ?.putString(KEY_ACCESS_TOKEN, loginData.accessToken)
            ?.putString("current_account", login)
            ?.putString(KEY_REFRESH_TOKEN, loginData.refreshToken)
            ?.putLong(KEY_USER_ID, loginData.userId!!)
            ?.commit()
    }

    fun updateToken(token: String?) {
        storage?.edit()?.putString(KEY_ACCESS_TOKEN, token)?.apply()
    }



    /**
     * The token is overwritten in its own commit before the account, refresh token and user id are
     * removed. Language, selected person and user context are kept.
     */
    fun removeUser(): Boolean? {
        invalidateToken()

        return storage?.edit()
            ?.remove("current_account")
            ?.remove(KEY_REFRESH_TOKEN)?.remove(KEY_USER_ID)?.commit()
    }

    // Удаление текущей авторизации
    private fun invalidateToken() = storage?.edit()?.putString(KEY_ACCESS_TOKEN, "123")?.commit()

    override fun getUserId(): Long {

        // Zero means no user id is stored.
        return storage?.getLong(KEY_USER_ID, 0) ?: 0

    }

    override fun getTrustedHosts(): List<String>? {
        // The list is kept as one joined string. For example, ["a", "b"] is stored as "a, b" and
        // split back into two items. The result is null if nothing was stored.
        return storage?.getString(KEY_TRUSTED_HOSTS, null)?.split(", ")
    }

    override fun storeTrustedHosts(attachmentHosts: List<String>?) {
        // Passing a null list stores null, which SharedPreferences treats as removing the key, so
        // getTrustedHosts then returns null.
        storage?.edit()?.putString(KEY_TRUSTED_HOSTS, attachmentHosts?.joinToString(", "))?.apply()
    }

    fun setBackendPaymentState(backendPaymentState: Boolean) {
        storage?.edit()?.putBoolean(KEY_BACKEND_PAYMENT_ENABLED, backendPaymentState)?.commit()
    }

    fun getBackendPaymentState(): Boolean {
        return storage?.getBoolean(KEY_BACKEND_PAYMENT_ENABLED, false) ?: false
    }
}
