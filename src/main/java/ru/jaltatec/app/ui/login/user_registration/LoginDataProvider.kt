package ru.jaltatec.app.ui.login.user_registration

import ru.jaltatec.app.core.networking.models.LoginData

/**
 * Gives the registration steps the LoginData gathered so far (RegistrationActivity).
 */
interface LoginDataProvider {

    fun getLoginData(): LoginData
}
