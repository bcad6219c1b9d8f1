/*
 * Passes each menu request straight to the network API and returns its Single unchanged; only the
 * user-context call reads stored state, taking the user id from settings.
 */
package ru.jaltatec.app.ui.main.sections.menu.repositories

import io.reactivex.Single
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.profileScreen.FaqResponse
import ru.jaltatec.app.core.networking.requests.ValidatePaymentRequest
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse
import ru.jaltatec.app.core.networking.responses.UserContextResponse
import ru.jaltatec.app.core.storage.SettingsRepository

class MenuRemoteRepositoryImpl(
        val api: DnevnikApi,
        var settingsRepository: SettingsRepository
): MenuRemoteRepository {

    override fun getFaqList(): Single<FaqResponse> = api.getFaqList()

    /**
     * Unlike getUserContext, the caller supplies the user id here.
     */
    override fun getSubscriptionInfo(userId: Long): Single<SubscriptionInfoResponse> {
        return api.getSubscriptionInfo(userId)
    }

    override fun getUserContext(): Single<UserContextResponse> {
            // If settings holds no user id, 0 is sent instead of failing.
            return api.getUserContext(settingsRepository.userId ?: 0L)
    }

    override fun unregisterPushToken(deviceToken: String): Single<BaseResponse> = api.unregisterPushToken(deviceToken)


    /**
     * The two strings are packed into one request body object.
     */
    override fun validatePayment(sku: String, purchaseToken: String): Single<BaseResponse> =
            api.validatePayment(ValidatePaymentRequest(sku, purchaseToken))
}
