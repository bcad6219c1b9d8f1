/*
 * Server operations the profile presenter uses, each a Single with one response: user context and
 * subscription info by user id, push token removal, purchase validation, language change and
 * auto-renew cancelling. cancelAutoRenew is the only one that takes no arguments.
 */
package ru.jaltatec.app.ui.main.sections.profile.repositories

import io.reactivex.Single
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse
import ru.jaltatec.app.core.networking.responses.UserContextResponse

interface ProfileRemoteRepository {
    fun getUserContext(userId: Long): Single<UserContextResponse>
    fun getSubscriptionInfo(userId: Long): Single<SubscriptionInfoResponse>
    fun unregisterPushToken(deviceToken: String): Single<BaseResponse>
    fun validatePayment(sku: String, purchaseToken: String): Single<BaseResponse>
    fun changeLanguage(userId: Long, culture: String): Single<BaseResponse>
    fun cancelAutoRenew(): Single<BaseResponse>
}
