package ru.jaltatec.app.ui.login

import android.accounts.Account
import android.content.Intent

interface LoginView {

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

    fun showError(error: Throwable)

    fun showEmptyUsernameError()

    fun showEmptyPasswordError()

    fun showLoading()

    fun finish()

    fun triggerLogin()

}
