package ru.jaltatec.app.ui.main.general

/**
 * Told by MainActivity when the subscription state has been reloaded.
 */
interface SubscriptionUpdateListener {
    fun subscriptionUpdated()
}
