package ru.jaltatec.app.core.networking.globalModels

import kotlinx.serialization.Serializable

/**
 * Server metadata attached to a model. contentRestricted is true when the content is withheld
 * because the user has no subscription.
 */
@Serializable
data class MetaData(
    val contentRestricted: Boolean? = null
) : java.io.Serializable
