package ru.jaltatec.app.ui.main.general

import io.reactivex.Single
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.responses.UserContextResponse

class MainRepositoryImpl(val api: DnevnikApi) : MainRepository {

    override fun getUserContext(userId: Long): Single<UserContextResponse> {
        return api.getUserContext(userId)
    }
}
