package ru.jaltatec.app.ui.login

import io.reactivex.Single

import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.LoginResponse

/**
 * Source of login tokens and of device-token registration.
 */
interface LoginRepository {

    fun getUserToken(email: String, password: String): Single<LoginResponse>

    fun setDeviceToken(token: String, deviceToken: String): Single<BaseResponse>

}
