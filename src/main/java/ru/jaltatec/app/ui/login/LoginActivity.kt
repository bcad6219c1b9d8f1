package ru.jaltatec.app.ui.login

import android.accounts.Account
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import com.github.florent37.viewanimator.ViewAnimator
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import java.io.IOException
import kotlinx.android.synthetic.main.activity_login.*
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.utils.Log

class LoginActivity : AppCompatActivity(), LoginView, View.OnClickListener {

    private lateinit var loginPresenter: LoginPresenter
    private var errorDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // The presenter must exist and have handled the intent before setupLayout. That method
        // reads its login adapter and calls loadUserInfo.
        loginPresenter = LoginPresenter(this, RemoteLoginRepository())
        loginPresenter.handleIntent(intent)
        setupLayout()
    }

    private fun setupLayout() {
        login.setAdapter(loginPresenter.getLoginAdapter(this))
        // Picking a suggestion asks the presenter to fill the stored password for that login.
        login.setOnItemClickListener { _, _, position, _ ->
            loginPresenter.fillPassword(this, login.adapter.getItem(position).toString())
        }

        // Any non-empty login edit clears the password and re-enables the visibility toggle. This
        // keeps a password filled for one login from staying beside another.
        login.addTextChangedListener(object : TextWatcher {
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

        loader.visibility = View.GONE
        loginPresenter.loadUserInfo(this)
    }

    /**
     * A null account clears the field. A password is filled only when the account has a name.
     */
    override fun fillUserData(account: Account?) {
        login.setText(account?.name)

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
        }
        // Every click is logged, including views whose id matches neither branch.
        Log.logViewAction(javaClass, view)
    }

    override fun triggerLogin() {
        val username = login.text.toString()
        val password = password.text.toString()

        loginPresenter.login(username, password, this)
    }

    override fun showLoading() {
        // Text is removed so the loader shows on the button. Disabling it blocks repeated submits
        // while loading.
        login_button.text = ""
        login_button.isEnabled = false
        loader.visibility = View.VISIBLE
        loader.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate))
    }

    override fun hideLoading() {
        login_button.setText(R.string.login_login)
        login_button.isEnabled = true
        // Clearing the animation stops the rotation before hiding the loader.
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
        // No dialog is attached to an activity that is already finishing.
        if (!isFinishing) {
            showErrorDialog(error)
        }
    }

    private fun showErrorDialog(error: Throwable) {
        // Only the latest dialog is kept, so hideError dismisses just that one.
        errorDialog = AlertDialog.Builder(this)
                .setTitle(R.string.login_error_title)
                .setMessage(getErrorMessage(error))
                .setPositiveButton(R.string.login_error_try_more, null)
                .show()
    }

    /**
     * HTTP errors use the server's message, IO errors a network hint, and anything else the
     * exception's localized message.
     */
    private fun getErrorMessage(error: Throwable): String {
        return when (error) {
            is HttpException -> getHttpExceptionMessage(error)
            is IOException -> getString(R.string.network_error_check_connection)
            else -> error.localizedMessage
        }
    }

    /**
     * Returns an empty string when the error body is missing or cannot be parsed as BaseResponse.
     */
    private fun getHttpExceptionMessage(error: HttpException): String {
        var errorMessage = ""
        try {
            val gson = Gson()
            val errorBody = error.response().errorBody()?.string()
            val response: BaseResponse = gson.fromJson(errorBody, BaseResponse::class.java)
            if (response.hasError()) {
                // The server description is used only when the response reports an error.
                errorMessage = response.description.toString()

            } else {
                errorMessage = error.localizedMessage
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return errorMessage
    }

    override fun hideError() {
        errorDialog?.dismiss()
        login.error = null
        password.error = null
    }

    override fun onBackPressed() {
        super.onBackPressed()

        loginPresenter.finish()
    }

    /**
     * The password is cleared with the login so no filled password remains without its account.
     */
    private fun clearEmail() {
        login.setText("")
        password.setText("")
    }
}
