/*
 * Signs a user in and records the result as an Android account. login validates the fields, asks
 * the repository for a token and handles the reply on the main thread. On success the presenter
 * stores the login data, registers the push token and adds or updates the account. It then keeps a
 * result bundle that finish hands to the authenticator response captured by handleIntent.
 * handleIntent must run first, because a successful login with a token reads the intent it stores.
 */
package ru.jaltatec.app.ui.login

import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter

import com.crashlytics.android.Crashlytics
import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import ru.jaltatec.app.core.account.AccountUtils
import ru.jaltatec.app.core.networking.responses.LoginResponse
import ru.jaltatec.app.core.storage.Storage

class LoginPresenter(
        private val loginView: LoginView,
        private val loginRepository: LoginRepository
) {

    /**
     * Set only by handleIntent; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var intent: Intent
    private var mAccountAuthenticatorResponse: AccountAuthenticatorResponse? = null
    /**
     * Filled only when a login returns a non-empty token; finish reports cancel while it is null.
     */
    private var mResultBundle: Bundle? = null

    /**
     * Holds the token and device-token subscriptions.
     */
    private val compositeDisposable = CompositeDisposable()

    fun login(login: String, password: String, context: Context) {
        // The username is checked first, so when both fields are empty only the username error is
        // shown.
        if (!validateCredentials(login, password)) {
            return
        }
        loginView.hideError()
        loginView.showLoading()
        compositeDisposable.add(loginRepository.getUserToken(login, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleSuccessLogin(it, login, password, context)
                }, {
                    handleLoginError(it)
                }))
    }

    private fun validateCredentials(email: String, password: String): Boolean {
        if (email.isEmpty()) {
            loginView.showEmptyUsernameError()
            return false
        }
        if (password.isEmpty()) {
            loginView.showEmptyPasswordError()
            return false
        }
        return true
    }

    private fun handleSuccessLogin(loginData: LoginResponse, login: String, password: String, context: Context) {
        updateAccount(loginData, login, password, context)
        loginView.hideLoading()
        loginView.loginSuccess()
        loginView.setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun updateAccount(loginData: LoginResponse, login: String, password: String, context: Context) {
        // Login data is stored before the token check, so it is saved even when the token is null
        // or empty.
        Storage.setLoginData(loginData, login)
        if (loginData.accessToken.isNullOrEmpty()) {
            // With no token no account or result bundle is made, so a later finish sends
            // ERROR_CODE_CANCELED to the authenticator.
            return
        }

        loginData.accessToken?.let {
            sendDeviceToken(it)
        }

        // Past the check above the token is non-null, so both let blocks always run.
        val data = Bundle()
        loginData.accessToken?.let {
            val account = Account(login, "mosreg.dnevnik.app")
            addAccount(account, password, it, context)
        }
        data.putString(AccountManager.KEY_ACCOUNT_NAME, login)
        data.putString(AccountManager.KEY_ACCOUNT_TYPE, "mosreg.dnevnik.app")
        data.putString("authTokenType", "full_access")
        data.putString(AccountManager.KEY_AUTHTOKEN, loginData.accessToken)
        setAccountAuthenticatorResult(data)
        loginView.setResult(Activity.RESULT_OK, this.intent)
    }

    private fun addAccount(account: Account, password: String, authToken: String, context: Context) {
        // An existing account keeps its entry and only gets a new password and token; a new one is
        // added explicitly.
        if (AccountUtils.accountExists(account, context)) {
            // Same name as the caller, but this is the overload that takes an Account.
            updateAccount(account, password, authToken, context)
        } else {
            createAccount(account, password, authToken, context)
        }

    }

    private fun createAccount(account: Account, password: String, authToken: String, context: Context) {
        val accountManager = AccountManager.get(context)
        accountManager.addAccountExplicitly(account, password, Bundle())
        accountManager.setAuthToken(account, "full_access", authToken)
    }

    private fun updateAccount(account: Account, password: String, authToken: String, context: Context) {
        val accountManager = AccountManager.get(context)
        accountManager.setPassword(account, password)
        accountManager.setAuthToken(account, "full_access", authToken)
    }

    private fun handleLoginError(error: Throwable) {
        loginView.hideLoading()
        loginView.showError(error)
    }

    fun handleIntent(intent: Intent) {
        this.intent = intent
        // Absent when the screen was not opened through AccountManager; finish then only closes
        // the view.
        mAccountAuthenticatorResponse = intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)
        mAccountAuthenticatorResponse?.onRequestContinued()
    }

    fun finish() {
        // The response is answered once: it is set to null after onResult or onError, so a second
        // finish only closes the view.
        if (mAccountAuthenticatorResponse != null) {
            // send the result bundle back if set, otherwise send an error.
            if (mResultBundle != null) {
                mAccountAuthenticatorResponse!!.onResult(mResultBundle)
            } else {
                mAccountAuthenticatorResponse!!.onError(AccountManager.ERROR_CODE_CANCELED, "canceled")
            }
            mAccountAuthenticatorResponse = null
        }
        loginView.finish()
    }

    private fun sendDeviceToken(token: String) {
        try {
            val firebaseToken = FirebaseInstanceId.getInstance().token
            // Without a push token nothing is sent. Both subscribe callbacks are empty, so a
            // failed request goes unreported.
            if (firebaseToken != null) {
                compositeDisposable.add(loginRepository.setDeviceToken(token, firebaseToken)
                        .subscribe({
                        }, {
                        }))
            }
        } catch (e: Exception) {
            // Covers exceptions thrown while getting the push token or starting the request,
            // tagged with the stored user id.
            logToCrashlytics(e.message, Storage.getUserId())
        }
    }

    private fun logToCrashlytics(msg: String?, userId: Long) {
        Crashlytics.setUserIdentifier(userId.toString())
        Crashlytics.log(msg ?: "")
    }

    private fun setAccountAuthenticatorResult(result: Bundle) {
        mResultBundle = result
    }

    fun loadUserInfo(context: Context) {
        loginView.fillUserData(AccountUtils.getExistingAccount(context))
    }

    fun getLoginAdapter(context: Context): ArrayAdapter<String> {
        val accountList = AccountUtils.getAccounts(context)
        val emails: MutableList<String> = ArrayList()
        // A null account list leaves the list empty, so the dropdown shows no suggestions.
        accountList?.mapTo(emails) { it.name }
        return ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, emails)
    }

    fun fillPassword(context: Context, login: String) {
        val account = Account(login, "mosreg.dnevnik.app")
        val password = AccountUtils.getAccountPassword(account, context)
        // With no stored password the field is cleared rather than kept.
        loginView.fillPassword(password ?: "")
        loginView.togglePasswordVisibilitySwitcher(false)
    }

}
