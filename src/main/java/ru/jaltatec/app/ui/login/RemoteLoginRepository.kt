package ru.jaltatec.app.ui.login

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import ru.jaltatec.app.core.networking.RemoteRepository
import ru.jaltatec.app.core.networking.models.Credentials
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.LoginResponse

/**
 * Both calls subscribe on the io scheduler, so network work never runs on the caller's thread;
 * callers choose where to observe.
 */
class RemoteLoginRepository : RemoteRepository(), LoginRepository {
    override fun getUserToken(login: String, password: String): Single<LoginResponse> {
        return dnevnikApi.login(Credentials(login, password))
                .subscribeOn(Schedulers.io())
    }

    override fun setDeviceToken(token: String, deviceToken: String): Single<BaseResponse> {
        return dnevnikApi.sendDeviceToken(token, deviceToken)
                .subscribeOn(Schedulers.io())
    }
}
