/*
 * Answers AccountManager requests for this app's account type and keeps two stores in step.
 * getAuthToken reads the token that AccountManager already holds. When there is none, it logs in
 * synchronously through LoginRepository and writes the new credentials to SettingsRepository and
 * the token back into AccountManager. Every path that ends without a token returns the same
 * login-intent Bundle that addAccount returns. Editing, confirming and updating credentials are
 * not handled and return null.
 */
package ru.jaltatec.app.core.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import ru.jaltatec.app.core.networking.models.LoginData
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.login.repository.LoginRepository
import ru.jaltatec.app.ui.login.view.LoginActivity

/**
 * The app's account authenticator (account type mosreg.dnevnik.app). Adding an account, and a
 * token request that cannot be answered from the stored token or password, open LoginActivity,
 * which answers the waiting AccountAuthenticatorResponse when it finishes.
 */
class DnevnikAuthenticator(
    private val loginRepository: LoginRepository,
    private val context: Context,
    private val settingsRepository: SettingsRepository
) : AbstractAccountAuthenticator(context) {

    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle = loginIntentBundle(response)

    /**
     * The stored token if there is one; otherwise a login with the stored password, whose token is
     * stored; otherwise the login screen.
     */
    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle?
    ): Bundle {
        // peekAuthToken only reads the token cached for this account and token type. It never
        // starts a login itself.
        val accountManager = AccountManager.get(context)
        var authToken = accountManager.peekAuthToken(account, authTokenType)

        if (authToken.isNullOrEmpty()) {
            val password = accountManager.getPassword(account)
            if (!password.isNullOrEmpty()) {
                // blockingGet waits for the login on the current thread, which is how getAuthToken
                // can return a finished Bundle. Settings are written only when credentials arrive;
                // null credentials give a null token.
                authToken = try {
                    loginRepository.authorize(LoginData(username = account.name, password = password))
                        .blockingGet()
                        .credentials
                        ?.also { settingsRepository.setLoginData(it, account.name) }
                        ?.accessToken
                } catch (e: Exception) {
                    // Every exception from the login, such as a wrong saved password or a network
                    // error, becomes a null token and sends the user to the login screen below.
                    e.printStackTrace()
                    null
                }
                // Caching the new token lets the next getAuthToken answer from peekAuthToken
                // without logging in again.
                authToken?.let { accountManager.setAuthToken(account, authTokenType, it) }
            }
        }

        // A missing password, a failed login and an empty token returned by the login all end
        // here.
        if (authToken.isNullOrEmpty()) {
            return loginIntentBundle(response)
        }

        // This Bundle is the finished answer: account name, account type and the token the caller
        // asked for.
        return Bundle().apply {
            putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            putString(AccountManager.KEY_AUTHTOKEN, authToken)
        }
    }

    /**
     * KEY_INTENT tells AccountManager to start LoginActivity instead of returning a token. The
     * response travels inside the intent so the activity can complete the waiting request.
     */
    private fun loginIntentBundle(response: AccountAuthenticatorResponse): Bundle {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        return Bundle().apply { putParcelable(AccountManager.KEY_INTENT, intent) }
    }

    /**
     * The token type string is used as its own label.
     */
    override fun getAuthTokenLabel(authTokenType: String): String = authTokenType

    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle? = null

    override fun confirmCredentials(response: AccountAuthenticatorResponse, account: Account, options: Bundle?): Bundle? = null

    override fun updateCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? = null

    /**
     * Every feature check is answered false, whatever features are asked for.
     */
    override fun hasFeatures(
        response: AccountAuthenticatorResponse,
        account: Account,
        features: Array<out String>
    ): Bundle = Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }
}
