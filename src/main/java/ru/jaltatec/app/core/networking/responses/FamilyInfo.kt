package ru.jaltatec.app.core.networking.responses

import java.time.OffsetDateTime

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.customSerializers.OffsetDateTimeSerializer

/**
 * A subscription another family member paid for that also covers this user.
 */
@Serializable
data class FamilyInfo(
    var subscriptionStatus: SubscriptionStateList? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var expirationDate: OffsetDateTime = OffsetDateTime.MIN
) {
    fun hasActiveSubscription(): Boolean = subscriptionStatus == SubscriptionStateList.Active
}
