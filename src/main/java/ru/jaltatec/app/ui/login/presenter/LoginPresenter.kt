/*
 * Drives the login screen: it checks typed credentials, authorizes through the repository on an IO
 * thread, and routes the server's reason either to account storage or to a view prompt. A
 * successful sign-in saves the credentials in settings, sends the messaging device token, adds or
 * updates the Android account with its password and auth token, and builds a result bundle that
 * finish hands to the authenticator response taken from the launching intent. The ESIA path turns
 * that service's reply into a LoginResponse and sends it through the same handling under a fixed
 * login name. Failures are reshaped into a message the view can show.
 */
package ru.jaltatec.app.ui.login.presenter

import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.time.OffsetDateTime

import kotlinx.serialization.decodeFromString

import ru.jaltatec.app.R
import ru.jaltatec.app.core.account.AccountUtils
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.JsonConverter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.models.LoginData
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.LoginResponse
import ru.jaltatec.app.core.networking.getScope
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.toMillis
import ru.jaltatec.app.ui.login.repository.LoginRepository
import ru.jaltatec.app.ui.login.view.LoginView
import ru.jaltatec.esiaauthorizator.data.EsiaCredentials
import ru.jaltatec.esiaauthorizator.data.EsiaLoginResponse
import ru.jaltatec.esiaauthorizator.data.EsiaRegion
import ru.jaltatec.esiaauthorizator.data.TaskId
import ru.jaltatec.esiaauthorizator.data.User

class LoginPresenter(
    private val loginRepository: LoginRepository,
    private val settingsRepository: SettingsRepository,
    val jsonConverter: JsonConverter
) : BasePresenter<LoginView>() {

    /**
     * Login name given to ESIA sign-ins; handleLoginResponse compares against it to skip the
     * reason check.
     */
    private val esiaLogin = "ESIAUser"

    /**
     * Taken from the launching intent in handleIntent and answered once in finish.
     */
    private var mAccountAuthenticatorResponse: AccountAuthenticatorResponse? = null
    /**
     * Filled by updateAccount after a successful sign-in; while it stays null, finish reports a
     * cancel.
     */
    private var mResultBundle: Bundle? = null

    var intent: Intent? = null
    /**
     * Should run before login so that updateAccount can set the result on this intent and finish
     * can answer the authenticator; onRequestContinued tells the AccountManager the request is
     * still in progress.
     */
    fun handleIntent(intent: Intent) {
        this.intent = intent

        mAccountAuthenticatorResponse = intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)
        mAccountAuthenticatorResponse?.onRequestContinued()
    }

    fun login(login: String, password: String, context: Context) {
        if (!credentialsIsValid(login, password))
            return

        getView()?.hideError()
        getView()?.hideKeyBoard()
        getView()?.showLoading()

        val loginData = LoginData(username = login, password = password)
        // Work runs on the IO scheduler and results come back on the main thread, so the handlers
        // can touch the view; doFinally hides the loading indicator after success, error or
        // disposal.
        val single = loginRepository.authorize(loginData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { getView()?.hideLoading() }

        compositeDisposable.add(single.subscribe(
            { loginResponse ->
                handleLoginResponse(loginResponse, login, password, context)
            }, {
                handleLoginError(it)
            })
        )
    }

    /**
     * The username is checked first, so when both fields are empty only the username error is
     * shown.
     */
    private fun credentialsIsValid(email: String, password: String): Boolean {
        return when {
            email.isEmpty() -> {
                getView()?.showEmptyUsernameError()
                false
            }
            password.isEmpty() -> {
                getView()?.showEmptyPasswordError()
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * A response without credentials returns here before settings or the account are touched; the
     * access token must be non-null, or the !! throws.
     */
    private fun updateAccount(loginData: LoginResponse, login: String, password: String, context: Context) {
        val credentials = loginData.credentials ?: return
        settingsRepository.setLoginData(credentials, login)
        sendDeviceToken()
        val result = Bundle()
        val account = Account(login, ACCOUNT_TYPE)
        addAccount(account, password, credentials.accessToken!!, context)
        result.run {
            putString(AccountManager.KEY_ACCOUNT_NAME, login)
            putString(AccountManager.KEY_ACCOUNT_TYPE, ACCOUNT_TYPE)
            putString("authTokenType", AUTH_TOKEN_TYPE)
            putString(AccountManager.KEY_AUTHTOKEN, credentials.accessToken)
        }
        setAccountAuthenticatorResult(result)
        // The OK result is set only when handleIntent supplied an intent.
        intent?.let { getView()?.setResult(Activity.RESULT_OK, it) }
    }

    /**
     * Chooses between refreshing the password and token of an existing account and registering a
     * new one.
     */
    private fun addAccount(account: Account, password: String, authToken: String, context: Context) {
        if (AccountUtils.accountExists(account, context)) {
            updateAccount(account, password, authToken, context)
        } else {
            createAccount(account, password, authToken, context)
        }
    }

    // Add account to Account Manager
    private fun createAccount(account: Account, password: String, authToken: String, context: Context) {
        val accountManager = AccountManager.get(context)
        val userData = Bundle()
        // The account is registered with empty user data, then the token is cached under
        // AUTH_TOKEN_TYPE so that it can be fetched by that type.
        accountManager.addAccountExplicitly(account, password, userData)
        accountManager.setAuthToken(account, AUTH_TOKEN_TYPE, authToken)
    }

    private fun updateAccount(account: Account, password: String, authToken: String, context: Context) {
        AccountManager.get(context).run {
            setPassword(account, password)
            setAuthToken(account, AUTH_TOKEN_TYPE, authToken)
        }
    }

    /**
     * An ESIA sign-in skips the reason switch and is always stored and finished. Otherwise, for
     * example, reason FirstLogin opens activation with the server's rules, and an unknown reason
     * shows the server description as an error.
     */
    private fun handleLoginResponse(loginData: LoginResponse, login: String, password: String, context: Context) {

        if (login == esiaLogin) { // в том случае, если вошли через есиа
            updateAccount(loginData, login, password, context)
            getView()?.setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        when (loginData.reason) {
            "Authenticate" -> {
                updateAccount(loginData, login, password, context)
                getView()?.setResult(Activity.RESULT_CANCELED)
                finish()
            }
            "HaveNotActiveMemberships" -> {
                getView()?.showAccessDenied(loginData.description, loginData.teacherAppLink)
            }
            "TeacherHaveNotAccess" -> {
                getView()?.showAccessDenied(loginData.description, loginData.teacherAppLink, true)
            }
            "FirstLogin" -> {
                getView()?.firstLogin(loginData.activationData, loginData.validationRules)
            }
            "ChangePassword" -> {
                getView()?.changePassword(loginData.activationData, loginData.validationRules)
            }
            else -> {
                getView()?.showError(Throwable(loginData.description))
            }
        }
    }

    /**
     * Hides loading again because the ESIA chain hides it only on success, not on error.
     */
    private fun handleLoginError(throwable: Throwable) {
        getView()?.hideLoading()
        getView()?.showError(replaceErrorMessage(throwable))
    }

    /**
     * A network failure goes on as it is, so that the view shows its no-connection text. Otherwise
     * the message is chosen in this order: the server's JSON description if it is non-empty, then
     * the service-unavailable text for codes in RetryManager.serviceUnavailableCodes, then the
     * exception's own message.
     */
    private fun replaceErrorMessage(throwable: Throwable): Throwable {
        if (throwable is IOException) return throwable
        // An empty description counts as missing. For example, an HTTP error whose code is in
        // serviceUnavailableCodes and whose body has no description yields the service-unavailable
        // text; a non-HTTP error yields its own message.
        val description = getServerErrorDescription(throwable).takeIf {
            !it.isNullOrEmpty()
        } ?: if ((throwable is HttpException) && (throwable.code() in RetryManager.serviceUnavailableCodes)) {
            getView()?.context?.getString(R.string.service_temporary_unaavailable)
        } else throwable.message

        return Throwable(description)
    }

    private fun getServerErrorDescription(error: Throwable): String? {
        try {
            // For a non-HTTP error the cast throws, and a body that is not valid JSON fails to
            // decode; both are caught and give null.
            val errorString = (error as HttpException).response()?.errorBody()?.string()
            return errorString?.let { jsonConverter.json.decodeFromString<BaseResponse>(it).description }
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Fetches the token asynchronously. On success it is sent on the IO scheduler and send errors
     * are only printed; on failure the task's message is logged with the stored user id, or 0 when
     * none is stored.
     */
    private fun sendDeviceToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                val completable = loginRepository.setDeviceTokenForced(token)
                    .subscribeOn(Schedulers.io())

                compositeDisposable.add(completable
                    .subscribe(
                        { },
                        { it.printStackTrace() }
                    ))
            } else {
                logToCrashlytics(task.exception?.message, settingsRepository.userId ?: 0)
            }
        }
    }

    private fun logToCrashlytics(msg: String?, userId: Long) {
        // A null message is logged as an empty string.
        FirebaseCrashlytics.getInstance().setUserId("$userId")
        FirebaseCrashlytics.getInstance().log(msg ?: "")
    }

    private fun setAccountAuthenticatorResult(result: Bundle) {
        mResultBundle = result
    }

    fun loadUserInfo(context: Context) {
        getView()?.fillUserData(AccountUtils.getExistingAccount(context, settingsRepository))
    }

    /**
     * Offers the names of the stored accounts as dropdown suggestions for the login field.
     */
    fun getLoginAdapter(context: Context): ArrayAdapter<String> {
        return AccountUtils.getAccounts(context).map { it.name }.toCollection(ArrayList())
            .let {
                ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, it)
            }
    }

    /**
     * Fills the stored password for the chosen account name, using an empty string when none is
     * found, and hides the password visibility switch.
     */
    fun fillPassword(context: Context, login: String) {
        val password = AccountUtils.getAccountPassword(Account(login, ACCOUNT_TYPE), context)
        getView()?.fillPassword(password ?: "")
        getView()?.togglePasswordVisibilitySwitcher(false)
    }

    fun handleEsiaAuthorizationResult(taskId: TaskId?, region: EsiaRegion?, user: User?) {
        // The casts throw when any argument is null.
        loginByEsiaCredentials(taskId as TaskId, region as EsiaRegion, user as User)
    }

    private fun loginByEsiaCredentials(taskId: TaskId, region: EsiaRegion, user: User) {
        // Missing ids become 0 and a missing task id becomes an empty string.
        val credentials = EsiaCredentials(
            userId = user.userId ?: 0,
            taskId = taskId.taskId ?: "",
            regionId = region.regionId ?: 0,
            clientId = CLIENT_ID,
            clientSecret = CLIENT_SECRET,
            getScope()
        )

        // Loading is shown on subscribe and hidden on success; handleLoginError hides it on
        // failure.
        val single = loginRepository.loginOverEsia(credentials)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { getView()?.showLoading() }
                .doOnSuccess { getView()?.hideLoading() }

        compositeDisposable.add(single.subscribe(
            {
                handleEsiaSuccessLogin(it)
            }, {
                it.printStackTrace()
                handleLoginError(it)
            }))
    }


    /**
     * A null or empty reply means no account is linked, and the error text names the app twice.
     * When a reply is present, expiry is now plus expiresIn seconds, so 3600 gives one hour from
     * now and a null value gives now; nothing happens when the view has no context.
     */
    private fun handleEsiaSuccessLogin(response: EsiaLoginResponse?) {
        val context = getView()?.context
        val loginResponse = response?.loginResponse
        if (loginResponse != null) {
            getView()?.context?.let { context ->
                LoginResponse(LoginResponse.Credentials(
                    loginResponse.scope,
                    loginResponse.accessToken,
                    loginResponse.userId,
                    loginResponse.refreshToken,
                    OffsetDateTime.now().plusSeconds(loginResponse.expiresIn ?: 0)
                )).run {
                    handleLoginResponse(this, esiaLogin, "", context)
                }
            }
        } else {
            val resources = context?.resources
            val appName = resources?.getString(R.string.app_name)
            getView()?.showError(Throwable(context?.resources?.getString(R.string.esia_user_not_linked_err, appName, appName)))
        }
    }

    /**
     * Called after activation or a password change; the login falls back to an empty string, and
     * nothing happens without a view context.
     */
    fun finishActivationOrPasswordChange(response: LoginResponse) {
        getView()?.context?.let { context ->
            response.run {
                val login = activationData?.username ?: ""
                val password = activationData?.password ?: "123"
                handleLoginResponse(this, login, password, context)
            }
        }
    }

    /**
     * Sends the result bundle when one was built, or a cancel error otherwise, then clears the
     * response so that a second call does not answer it again before the view closes.
     */
    fun finish() {
        mAccountAuthenticatorResponse?.let { response ->
            mResultBundle?.let { response.onResult(it) }
                ?: response.onError(AccountManager.ERROR_CODE_CANCELED, "canceled")
            mAccountAuthenticatorResponse = null
        }

        getView()?.finish()
    }

    private companion object {
        /**
         * Account type used for every Account built here, both when saving and when reading a
         * stored password.
         */
        const val ACCOUNT_TYPE = "mosreg.dnevnik.app"
        const val AUTH_TOKEN_TYPE = "full_access"
        /**
         * Client credentials sent in each ESIA login request.
         */
        const val CLIENT_ID = "<client-id>"
        const val CLIENT_SECRET = "<client-secret>"
    }
}
