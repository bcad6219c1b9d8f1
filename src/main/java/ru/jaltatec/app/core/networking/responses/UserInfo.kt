package ru.jaltatec.app.core.networking.responses

import java.time.OffsetDateTime

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.customSerializers.OffsetDateTimeSerializer

/**
 * The user's own subscription as the backend knows it.
 */
@Serializable
data class UserInfo(
    var subscriptionStatus: SubscriptionStateList? = null,
    var subscriptionState: SubscriptionState? = null,
    var googleSubscriptionState: GoogleSubscriptionState? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var expirationDate: OffsetDateTime = OffsetDateTime.MIN
) {
    fun hasActiveSubscription(): Boolean = subscriptionStatus == SubscriptionStateList.Active

    /**
     * The store holds the subscription because a payment failed.
     */
    fun accountHold(): Boolean = googleSubscriptionState == GoogleSubscriptionState.SUBSCRIPTION_ON_HOLD
}
