package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

/**
 * Onboarding offered in the user context; experimentId is reported back by trackOnBoardingShown.
 */
@Serializable
data class OnBoarding(
    val experimentId: String? = null
) : java.io.Serializable
