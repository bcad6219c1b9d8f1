/*
 * Implements the profile repository by forwarding each call unchanged to the matching DnevnikApi
 * method. Threading, retries, progress and error handling are left to callers such as
 * ProfilePresenter, which add schedulers and retryWhen themselves.
 */
package ru.jaltatec.app.ui.main.sections.profile.repositories

import io.reactivex.Single
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.requests.ValidatePaymentRequest
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse
import ru.jaltatec.app.core.networking.responses.UserContextResponse

/**
 * Pass-through to DnevnikApi; the access token is added by the network stack.
 */
class ProfileRemoteRepositoryImpl(
    val api: DnevnikApi
) : ProfileRemoteRepository {

    override fun getUserContext(userId: Long): Single<UserContextResponse> =
        api.getUserContext(userId)

    override fun getSubscriptionInfo(userId: Long): Single<SubscriptionInfoResponse> =
        api.getSubscriptionInfo(userId)

    override fun unregisterPushToken(deviceToken: String): Single<BaseResponse> =
        api.unregisterPushToken(deviceToken)

    /**
     * validatePayment is the only method that builds a request body, packing sku and purchase
     * token into a ValidatePaymentRequest in that order.
     */
    override fun validatePayment(sku: String, purchaseToken: String): Single<BaseResponse> =
        api.validatePayment(ValidatePaymentRequest(sku, purchaseToken))

    override fun changeLanguage(userId: Long, culture: String): Single<BaseResponse> =
        api.changeLanguage(userId, culture)

    /**
     * Takes no arguments, so the request carries no user id of its own.
     */
    override fun cancelAutoRenew(): Single<BaseResponse> = api.cancelAutoRenew()
}
