/*
 * Declares the menu section's calls, each returned as a Single that emits one response or an
 * error.
 */
package ru.jaltatec.app.ui.main.sections.menu.repositories

import io.reactivex.Single
import ru.jaltatec.app.core.networking.profileScreen.FaqResponse
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse
import ru.jaltatec.app.core.networking.responses.UserContextResponse

interface MenuRemoteRepository {
    fun getFaqList(): Single<FaqResponse>
    /**
     * userId selects whose subscription is read.
     */
    fun getSubscriptionInfo(userId: Long): Single<SubscriptionInfoResponse>
    fun getUserContext(): Single<UserContextResponse>
    /**
     * Takes the device's push token so that token can be dropped.
     */
    fun unregisterPushToken(deviceToken: String): Single<BaseResponse>
    /**
     * Sends a purchase's sku and token together for checking.
     */
    fun validatePayment(sku: String, purchaseToken: String): Single<BaseResponse>
}
