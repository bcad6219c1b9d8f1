package ru.jaltatec.app.core.account

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.os.Bundle

import io.reactivex.Single

import ru.jaltatec.app.core.storage.SettingsRepository

/**
 * Helpers around the system AccountManager for the app's account type.
 */
object AccountUtils {

    const val ACCOUNT_TYPE = "mosreg.dnevnik.app"

    @JvmStatic
    fun getAccounts(context: Context): Array<Account> =
        AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE)

    @JvmStatic
    fun accountExists(account: Account, context: Context): Boolean =
        getAccounts(context).any { it.name == account.name && it.type == account.type }

    /**
     * The account the user last signed in with (SettingsRepository.lastAccount), or null when it
     * is no longer on the device.
     */
    @JvmStatic
    fun getStoredAccount(context: Context, settingsRepository: SettingsRepository): Account? {
        val login = settingsRepository.lastAccount
        if (login.isEmpty()) return null
        return getAccounts(context).firstOrNull { it.name == login }
    }

    /**
     * Without the settings, the first account of the app's type stands for the stored one.
     */
    @JvmStatic
    fun getStoredAccount(context: Context): Account? = getAccounts(context).firstOrNull()

    @JvmStatic
    fun getCurrentAccount(context: Context?): Account? = context?.let { getStoredAccount(it) }

    @JvmStatic
    fun getExistingAccount(context: Context, settingsRepository: SettingsRepository): Account? =
        getStoredAccount(context, settingsRepository)

    @JvmStatic
    fun getExistingAccount(context: Context): Account? = getStoredAccount(context)

    /**
     * The saved password, or null when the account has none or is missing.
     */
    @JvmStatic
    fun getAccountPassword(account: Account, context: Context): String? =
        if (accountExists(account, context)) AccountManager.get(context).getPassword(account) else null

    /**
     * Starts the system add-account flow (the app's authenticator opens its login screen) and
     * emits the result bundle (KEY_ACCOUNT_NAME, KEY_ACCOUNT_TYPE, ...). Blocks until the flow
     * ends, so subscribe on a background scheduler. A cancelled flow ends with an error.
     */
    @JvmStatic
    fun addAccountRx2(
        accountManager: AccountManager,
        accountType: String,
        authTokenType: String,
        activity: Activity
    ): Single<Bundle> = Single.fromCallable {
        accountManager.addAccount(accountType, authTokenType, null, null, activity, null, null).result
    }
}
