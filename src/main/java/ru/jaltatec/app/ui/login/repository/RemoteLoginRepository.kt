/*
 * Each LoginRepository call is passed straight to the matching DnevnikApi call, with no mapping,
 * caching or error handling, so the api's result or error reaches the caller unchanged.
 */
package ru.jaltatec.app.ui.login.repository

import android.content.Context

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.models.LoginData
import ru.jaltatec.app.core.networking.requests.SendDeviceTokenRequest
import ru.jaltatec.app.core.networking.responses.LoginResponse
import ru.jaltatec.esiaauthorizator.data.EsiaCredentials
import ru.jaltatec.esiaauthorizator.data.EsiaLoginResponse

/**
 * Every call subscribes on the io scheduler, so network work never runs on the caller's thread;
 * callers choose where to observe.
 */
class RemoteLoginRepository(
        private val api: DnevnikApi,
        private val applicationContext: Context
) : LoginRepository {

    override fun authorize(loginData: LoginData): Single<LoginResponse> {
        return api.login(loginData)
                .subscribeOn(Schedulers.io())
    }

    /**
     * ESIA login uses a separate api call and yields an EsiaLoginResponse rather than a
     * LoginResponse, so callers must handle the two login paths apart.
     */
    override fun loginOverEsia(esiaCredentials: EsiaCredentials): Single<EsiaLoginResponse> {
        return api.authorizationEsiaInfo(esiaCredentials)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Activation and password change take the same inputs and differ only in the api call they
     * make; personId is passed to the api together with loginData.
     */
    override fun activate(personId: Long, loginData: LoginData): Single<LoginResponse> {
        return api.activate(personId, loginData)
                .subscribeOn(Schedulers.io())
    }

    override fun changePassword(personId: Long, loginData: LoginData): Single<LoginResponse> {
        return api.changePassword(personId, loginData)
                .subscribeOn(Schedulers.io())
    }

    override fun setDeviceTokenForced(deviceToken: String): Completable {
        // The raw token is wrapped in a SendDeviceTokenRequest, and the Completable tells the
        // caller only whether the send succeeded or failed.
        return api.sendDeviceToken(SendDeviceTokenRequest(deviceToken))
                .subscribeOn(Schedulers.io())
    }
}
