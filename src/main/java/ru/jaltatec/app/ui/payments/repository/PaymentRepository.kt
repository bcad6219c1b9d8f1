package ru.jaltatec.app.ui.payments.repository

import io.reactivex.Single
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse

interface PaymentRepository {
    fun getSubscriptionInfo(userId: Long): Single<SubscriptionInfoResponse>

    /** Sends a store purchase (product id and purchase token) to the server for checking. */
    fun validatePayment(sku: String, purchaseToken: String): Single<BaseResponse>

    fun trackFullScreenBannerShown(bannerExperimentId: String): Single<BaseResponse>
}
