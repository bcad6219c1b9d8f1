/*
 * Holds the regions list; it is null when the field is absent.
 */
package ru.jaltatec.esiaauthorizator.data

import kotlinx.serialization.Serializable

@Serializable
data class EsiaRegionsResponse(
    val regions: List<EsiaRegion>? = null
)
