package ru.jaltatec.app.ui.login.view

import android.accounts.Account
import android.content.Intent

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.models.ActivationData

interface LoginView : CoreView {

    fun fillUserData(account: Account?)

    fun fillPassword(password: String)

    fun togglePasswordVisibilitySwitcher(isActive: Boolean)

    fun hideLoading()

    fun loginSuccess()

    /**
     * Defaults to an empty Intent when only a result code is passed.
     */
    fun setResult(result: Int, intent: Intent = Intent())

    fun hideError()

    override fun showError(error: Throwable)

    fun showEmptyUsernameError()

    fun showEmptyPasswordError()

    fun showLoading()

    fun hideKeyBoard()

    override fun finish()

    fun triggerLogin()

    /**
     * The login is refused (no active memberships, or a teacher). text is HTML; the store link,
     * shown only when showStoreLink is true, leads to teacherAppLink.
     */
    fun showAccessDenied(text: String?, teacherAppLink: String?, showStoreLink: Boolean = false)

    fun firstLogin(activationData: ActivationData?, validationRules: List<String>?)

    fun changePassword(activationData: ActivationData?, validationRules: List<String>?)

}
