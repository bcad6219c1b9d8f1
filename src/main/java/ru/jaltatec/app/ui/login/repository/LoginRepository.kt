package ru.jaltatec.app.ui.login.repository

import io.reactivex.Completable
import io.reactivex.Single

import ru.jaltatec.app.core.networking.models.LoginData
import ru.jaltatec.app.core.networking.responses.LoginResponse
import ru.jaltatec.esiaauthorizator.data.EsiaCredentials
import ru.jaltatec.esiaauthorizator.data.EsiaLoginResponse

/**
 * Source of logins (by credentials or over ESIA), of account activation and password change, and
 * of device-token registration.
 */
interface LoginRepository {

    fun authorize(loginData: LoginData): Single<LoginResponse>

    fun loginOverEsia(esiaCredentials: EsiaCredentials): Single<EsiaLoginResponse>

    fun activate(personId: Long, loginData: LoginData): Single<LoginResponse>

    fun changePassword(personId: Long, loginData: LoginData): Single<LoginResponse>

    /**
     * Registers the device token for the signed-in user, even when it was registered before.
     */
    fun setDeviceTokenForced(deviceToken: String): Completable

}
