/*
 * Lists subscription states that kotlinx.serialization matches by exact constant name, so NotSet
 * must appear in that mixed case.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

@Serializable
enum class GoogleSubscriptionState {
    NotSet,
    SUBSCRIPTION_RECOVERED,
    SUBSCRIPTION_RENEWED,
    SUBSCRIPTION_CANCELED,
    SUBSCRIPTION_PURCHASED,
    SUBSCRIPTION_ON_HOLD,
    SUBSCRIPTION_IN_GRACE_PERIOD,
    SUBSCRIPTION_RESTARTED
}
