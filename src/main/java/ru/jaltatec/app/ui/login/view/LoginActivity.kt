/*
 * Login screen that passes the entered username and password to LoginPresenter and draws the
 * presenter's callbacks: loading state, error dialogs, the access-denied sheet and the
 * registration redirect. Every button goes through one onClick. The bottom sheets open through the
 * navigation host and send their buttons back as fragment results. The registration and ESIA
 * sign-in activities answer through onActivityResult, which decodes their extras and hands them to
 * the presenter. showAccessDenied stores teacherAppLink, which is read later when the sheet
 * reports its store button.
 */
package ru.jaltatec.app.ui.login.view

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import java.io.IOException
import kotlinx.serialization.decodeFromString
import ru.jaltatec.app.R
import ru.jaltatec.app.core.activities.CoreActivity
import ru.jaltatec.app.core.di.modules.LoginScreenModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.core.networking.models.ActivationData
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.LoginResponse
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.login.presenter.LoginPresenter
import ru.jaltatec.app.ui.login.repository.RemoteLoginRepository
import ru.jaltatec.app.ui.login.user_registration.RegistrationActivity
import ru.jaltatec.app.ui.login.user_registration.RegistrationResult
import ru.jaltatec.app.ui.login.view.dialog.ForgetPasswordDialogFragment
import ru.jaltatec.app.ui.login.view.dialog.LoginAccessDeniedDialogFragment
import ru.jaltatec.app.ui.login.view.dialog.LoginAccessDeniedDialogFragmentArgs
import ru.jaltatec.esiaauthorizator.data.EsiaRegion
import ru.jaltatec.esiaauthorizator.data.TaskId
import ru.jaltatec.esiaauthorizator.data.User
import ru.jaltatec.esiaauthorizator.view.EsiaAuthorizationActivity

class LoginActivity : CoreActivity(), LoginView, View.OnClickListener {

    /**
     * Assigned in onCreate; any presenter call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loginPresenter: LoginPresenter
    /**
     * Holds only the most recent dialog, so hideError can dismiss that one alone.
     */
    private var errorDialog: AlertDialog? = null
    private var teacherAppLink: String? = null

    /**
     * The lazy lookups resolve on first access, so they must not be touched before setContentView.
     */
    private val login by lazy { findViewById<AutoCompleteTextView>(R.id.login) }
    private val password by lazy { findViewById<EditText>(R.id.password) }
    private val passwordTextInputLayout by lazy { findViewById<TextInputLayout>(R.id.passwordTextInputLayout) }
    private val clear_email by lazy { findViewById<ImageView>(R.id.clear_email) }
    private val login_button by lazy { findViewById<Button>(R.id.login_button) }
    private val loader by lazy { findViewById<ImageView>(R.id.loader) }
    /**
     * Throws on first use if the layout has no NavHostFragment with this id.
     */
    private val navHostFragment by lazy { supportFragmentManager.findFragmentById(R.id.loginNavHostFragment) as NavHostFragment }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // The presenter must exist and have handled the intent before setupLayout. That method
        // reads its login adapter and calls loadUserInfo. It is built from LoginScreenModule with
        // the API and settings injected by CoreActivity.
        loginPresenter = LoginScreenModule().providesLoginPresenter(
                RemoteLoginRepository(api, applicationContext),
                settingsRepository,
                SystemModule().let { it.provideJsonConverter(it.providesJson()) })
        loginPresenter.onAttachView(this, lifecycle)
        loginPresenter.handleIntent(intent)
        setupLayout()
        setupDialogResults()
    }

    /**
     * The bottom sheets report their button through fragment results of the navigation host.
     */
    private fun setupDialogResults() {
        // Listeners registered with the activity as lifecycle owner get results only while it is
        // at least started.
        navHostFragment.childFragmentManager.setFragmentResultListener(LoginAccessDeniedDialogFragment.REQUEST_CODE, this) { _, result ->
            if (result.getBoolean(LoginAccessDeniedDialogFragment.GO_TO_MARKET_EXTRA)) {
                openLink(teacherAppLink)
            }
        }
        navHostFragment.childFragmentManager.setFragmentResultListener(ForgetPasswordDialogFragment.REQUEST_CODE, this) { _, result ->
            if (result.getBoolean(ForgetPasswordDialogFragment.RESTORE_BUTTON_EXTRA)) {
                openLink(getString(R.string.login_restore_password_url))
            }
        }
    }

    private fun openLink(link: String?) {
        // A null or empty link shows an error dialog instead of starting an intent.
        if (link.isNullOrEmpty()) {
            showError(Throwable(getString(R.string.empty_url_open_error)))
            return
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: Exception) {
            showError(e)
        }
    }

    private fun setupLayout() {
        login.setAdapter(loginPresenter.getLoginAdapter(this))
        // Picking a suggested login asks the presenter to fill in its stored password.
        login.setOnItemClickListener { _, _, position, _ ->
            loginPresenter.fillPassword(this, login.adapter.getItem(position).toString())
        }

        login.addTextChangedListener(object : TextWatcher {
            // Any non-empty change to the login clears the password and enables the visibility
            // toggle. Clearing the login to empty leaves both as they are.
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    togglePasswordVisibilitySwitcher(true)
                    password.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        clear_email.setOnClickListener(this)
        login_button.setOnClickListener(this)
        findViewById<View>(R.id.forgotPasswordButton).setOnClickListener(this)
        findViewById<View>(R.id.esiaLoginButton).setOnClickListener(this)

        // The loader stays hidden until showLoading.
        loader.visibility = View.GONE
        loginPresenter.loadUserInfo(this)
    }

    override fun fillUserData(account: Account?) {
        login.setText(account?.name)

        // setText above already fired the watcher, which blanked the password, so the stored
        // password is requested after it.
        account?.name?.let {
            loginPresenter.fillPassword(this, it)
        }
    }

    override fun fillPassword(password: String) {
        this.password.setText(password)
    }

    override fun togglePasswordVisibilitySwitcher(isActive: Boolean) {
        passwordTextInputLayout.isPasswordVisibilityToggleEnabled = isActive
    }

    override fun loginSuccess() {

    }

    override fun onClick(view: View) {
        when (view.id) {
            mosreg.dnevnik.app.R.id.clear_email -> clearEmail()
            mosreg.dnevnik.app.R.id.login_button -> triggerLogin()
            // The sheet's restore button comes back through the listener set in
            // setupDialogResults.
            R.id.forgotPasswordButton -> navHostFragment.navController.navigate(R.id.forgetPasswordDialogFragment)
            // Its result arrives in onActivityResult under EsiaAuthorizationActivity.REQUEST_CODE.
            R.id.esiaLoginButton -> EsiaAuthorizationActivity.open(this, getString(R.string.app_name))
        }
        // Every click is logged, including views whose id matches no branch.
        Log.logViewActionNew(this, this, resources.getResourceEntryName(view.id))
    }

    override fun triggerLogin() {
        // Both fields are passed as typed, with no trimming.
        val username = login.text.toString()
        val password = password.text.toString()

        loginPresenter.login(username, password, this)
    }

    override fun showLoading() {
        // The button is blanked and disabled so it cannot be submitted again while the loader
        // spins.
        login_button.text = ""
        login_button.isEnabled = false
        loader.visibility = View.VISIBLE
        loader.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate))
    }

    override fun hideLoading() {
        login_button.setText(R.string.login_login)
        login_button.isEnabled = true
        // Clearing the animation stops the rotation that showLoading started.
        loader.animation = null
        loader.visibility = View.GONE
    }

    override fun showEmptyPasswordError() {
        ViewAnimator.animate(password).bounce().duration(700).start()
        showError(Throwable(getString(R.string.fill_password)))
    }

    override fun showEmptyUsernameError() {
        ViewAnimator.animate(login).bounce().duration(700).start()
        showError(Throwable(getString(R.string.fill_login)))
    }

    override fun showError(error: Throwable) {
        // No dialog is shown once the activity is finishing.
        if (!isFinishing) {
            showErrorDialog(error)
        }
    }

    private fun showErrorDialog(error: Throwable) {
        // Each call builds a new dialog and overwrites the reference, so an older dialog is no
        // longer reachable from hideError.
        errorDialog = AlertDialog.Builder(this)
                .setTitle(R.string.login_error_title)
                .setMessage(getErrorMessage(error))
                .setPositiveButton(R.string.login_error_try_more, null)
                .show()
    }

    /**
     * HTTP errors use the server's message, IO errors a network hint, and anything else the
     * exception's localized message, or the loading error text when it has none.
     */
    private fun getErrorMessage(error: Throwable): String {
        return when (error) {
            is HttpException -> getHttpExceptionMessage(error)
            is IOException -> getString(R.string.network_error_check_connection)
            else -> error.localizedMessage ?: getString(R.string.loading_error)
        }
    }

    private fun getHttpExceptionMessage(error: HttpException): String {
        // A missing or unparsable body makes fromJson or hasError throw; the exception is caught
        // and the message stays empty.
        var errorMessage = ""
        try {
            val gson = Gson()
            val errorBody = error.response().errorBody()?.string()
            val response: BaseResponse = gson.fromJson(errorBody, BaseResponse::class.java)
            // A body flagged as an error gives the server's description; otherwise the exception's
            // own message is used.
            if (response.hasError()) {
                errorMessage = response.description.toString()

            } else {
                errorMessage = error.localizedMessage
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return errorMessage
    }

    override fun displayProgress(visibility: Boolean) {
        if (visibility) showLoading() else hideLoading()
    }

    override fun getContext(): Context = this

    override fun hideKeyBoard() {
        // Hides the keyboard only if some view holds focus.
        currentFocus?.let {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun showAccessDenied(text: String?, teacherAppLink: String?, showStoreLink: Boolean) {
        // Stored before navigating, because the sheet's store button later reads it through
        // openLink.
        this.teacherAppLink = teacherAppLink
        navHostFragment.navController.navigate(R.id.loginAccessDeniedDialogFragment,
                LoginAccessDeniedDialogFragmentArgs.Builder().setText(text).setShowStoreLink(showStoreLink).build().toBundle())
    }

    override fun firstLogin(activationData: ActivationData?, validationRules: List<String>?) {
        openRegistration(LoginResponse.Reason.FirstLogin, activationData, validationRules)
    }

    override fun changePassword(activationData: ActivationData?, validationRules: List<String>?) {
        openRegistration(LoginResponse.Reason.ChangePassword, activationData, validationRules)
    }

    /**
     * RegistrationActivity answers with the server's LoginResponse, which signs the user in.
     */
    private fun openRegistration(reason: LoginResponse.Reason, activationData: ActivationData?, validationRules: List<String>?) {
        val intent = Intent(this, RegistrationActivity::class.java)
        // The reason's enum name is passed as the registration destination.
        intent.putExtra(RegistrationActivity.DESTINATION_EXTRA, reason.name)
        // Each optional extra is added only when it is present.
        activationData?.let { intent.putExtra("ActivationData", it) }
        validationRules?.let { intent.putStringArrayListExtra(RegistrationResult.VALIDATION_RULES_EXTRA, ArrayList(it)) }
        // The answer returns in onActivityResult under REGISTRATION_REQUEST_CODE.
        startActivityForResult(intent, REGISTRATION_REQUEST_CODE)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only RESULT_OK with a LoginResponse JSON string proceeds; it is decoded with the
            // presenter's JSON converter.
            REGISTRATION_REQUEST_CODE -> data?.getStringExtra(RegistrationResult.LOGIN_RESPONSE_EXTRA)
                ?.takeIf { resultCode == RESULT_OK }
                ?.let { loginPresenter.finishActivationOrPasswordChange(loginPresenter.jsonConverter.json.decodeFromString<LoginResponse>(it)) }
            EsiaAuthorizationActivity.REQUEST_CODE -> {
                // `as?` turns a missing or wrongly typed extra into null instead of throwing.
                val user = data?.getSerializableExtra(User::class.java.simpleName) as? User
                val throwable = data?.getSerializableExtra(Throwable::class.java.name) as? Throwable
                // A sign-in left with Back brings neither a user nor an error.
                if (resultCode == RESULT_OK && user != null) {
                    // The task id and region may be null; only the user is required.
                    loginPresenter.handleEsiaAuthorizationResult(
                            data?.getSerializableExtra("taskId") as? TaskId,
                            data?.getSerializableExtra("EsiaRegion") as? EsiaRegion,
                            user)
                } else if (throwable != null) {
                    showError(throwable)
                }
            }
        }
    }

    override fun hideError() {
        // Dismisses the latest error dialog and clears both field errors.
        errorDialog?.dismiss()
        login.error = null
        password.error = null
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // The presenter is told after the default back handling has run.
        loginPresenter.finish()
    }

    private fun clearEmail() {
        // Setting the login to empty does not trigger the watcher's reset, so the password is
        // cleared here explicitly.
        login.setText("")
        password.setText("")
    }

    private companion object {
        /**
         * Keeps the registration result apart from the ESIA request code in onActivityResult.
         */
        const val REGISTRATION_REQUEST_CODE = 2
    }
}
