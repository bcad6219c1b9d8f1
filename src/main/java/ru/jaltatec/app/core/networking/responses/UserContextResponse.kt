/*
 * Serializable user-context payload that extends BaseResponse with optional profile, experiment,
 * banner, onboarding and tariff sections.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.models.FullScreenBannerInfo
import ru.jaltatec.app.core.networking.models.OnBoarding
import ru.jaltatec.app.core.networking.profileScreen.GroupTariffActivation

/**
 * Under default Json settings, only info and contextPersons may be missing from input, since every
 * other property lacks a default.
 */
@Serializable
data class UserContextResponse(
    val info: Info? = null,
    val contextPersons: List<ContextPerson>? = null,
    val experiments: Experiments?,
    val firebaseExperiments: List<String>?,
    val fullScreenBanner: FullScreenBannerInfo?,
    val onboarding: OnBoarding?,
    val additionalInfoLink: AdditionalInfoLink?,
    var autoRenewCancel: AutoRenewCancel?,
    val groupTariffActivation: GroupTariffActivation?,
    val allowEnterActivationCode: Boolean?
) : BaseResponse() {
    /**
     * A null or empty list both give false.
     */
    fun hasContextPersons() = !contextPersons.isNullOrEmpty()
}
