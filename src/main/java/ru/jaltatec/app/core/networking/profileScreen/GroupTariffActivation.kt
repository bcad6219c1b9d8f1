package ru.jaltatec.app.core.networking.profileScreen

import kotlinx.serialization.Serializable

/**
 * The group tariff activation codes of the user, listed by GroupTariffCodeListBottomSheet.
 */
@Serializable
data class GroupTariffActivation(
    val codes: List<ActivationCode>? = null
) : java.io.Serializable
