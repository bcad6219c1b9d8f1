package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

/**
 * Fields the server may add to any response body. ErrorInterceptor turns a 2xx body with
 * hasError() into a failure, and NetworkModule's payment interceptor reads
 * mobileSubscriptionStatus from every body that carries it.
 */
@Serializable
open class BaseResponse {
    var type: String? = null
    var description: String? = null
    var errorCode: String? = null
    var mobileSubscriptionStatus: SubscriptionStateList? = null

    /**
     * A body is an error when the server marks it so or names an error code.
     */
    fun hasError(): Boolean = type == "Error" || !errorCode.isNullOrEmpty()

    /**
     * Only an Active status counts as paid; NotSet, NotActive and a missing status do not.
     */
    val isPaid: Boolean
        get() = mobileSubscriptionStatus == SubscriptionStateList.Active
}
