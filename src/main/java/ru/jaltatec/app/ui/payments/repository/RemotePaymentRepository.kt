/*
 * Serves the payment screen's server calls: subscription info by user id, payment validation, and
 * banner display tracking. Each Single from DnevnikApi is returned as it is, so scheduling and
 * error handling are left to the caller.
 */
package ru.jaltatec.app.ui.payments.repository

import io.reactivex.Single
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.requests.FullScreenBannerShownRequest
import ru.jaltatec.app.core.networking.requests.ValidatePaymentRequest
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse

/**
 * Pass-through to DnevnikApi.
 */
class RemotePaymentRepository(
    val api: DnevnikApi
) : PaymentRepository {

    override fun getSubscriptionInfo(userId: Long): Single<SubscriptionInfoResponse> =
        api.getSubscriptionInfo(userId)

    /**
     * sku and purchaseToken are wrapped, in that order, into a ValidatePaymentRequest body.
     */
    override fun validatePayment(sku: String, purchaseToken: String): Single<BaseResponse> =
        api.validatePayment(ValidatePaymentRequest(sku, purchaseToken))

    /**
     * The banner id travels as the body of a FullScreenBannerShownRequest.
     */
    override fun trackFullScreenBannerShown(bannerExperimentId: String): Single<BaseResponse> =
        api.trackFullScreenBannerShown(FullScreenBannerShownRequest(bannerExperimentId))
}
