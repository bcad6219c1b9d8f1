package ru.jaltatec.app.ui.main.sections.menu.repositories

import io.reactivex.Completable
import io.reactivex.Single
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.FaqResponse
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse
import ru.jaltatec.app.core.networking.responses.UserContextResponse
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.general.DnevnikApp

class MenuRemoteRepositoryImpl(
        val api: DnevnikApi,
        var settingsRepository: SettingsRepository
): MenuRemoteRepository {

    override fun getFaqList(token: String): Single<FaqResponse> = api.getFaqList(token)

    override fun getSubscriptionInfo(token: String, userId: Long): Single<SubscriptionInfoResponse> {
        // Delegates to the application singleton rather than api, so this call follows whatever
        // that instance does.
        return DnevnikApp.getInstance().getSubscriptionInfo(token, userId)
    }

    override fun getUserContext(token: String): Single<UserContextResponse> {
            // The user id is read from settingsRepository at call time, so it reflects the current
            // value of that var.
            return api.getUserContext(token, settingsRepository.userId)
    }

    override fun unregisterPushToken(token: String): Completable = api.unregisterPushToken(token)


    override fun validatePayment(token: String, sku: String, purchaseToken: String): Single<BaseResponse> =
            api.validatePayment(token, sku, purchaseToken)
}
