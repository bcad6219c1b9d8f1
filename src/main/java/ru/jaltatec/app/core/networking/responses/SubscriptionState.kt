/*
 * Holds nullable subscription flags; each defaults to null, so kotlinx.serialization can decode
 * input where a key is absent.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionState(
    var isBlocked: Boolean? = null,
    var isTrial: Boolean? = null,
    var isCancelled: Boolean? = null,
    var trialAlreadyUsed: Boolean? = null,
    var isProcessing: Boolean? = null
)
