package ru.jaltatec.esiaauthorizator.data

import kotlinx.serialization.Serializable

/**
 * A region where ESIA sign-in is available. authUrl is the region's ESIA sign-in page.
 */
@Serializable
data class EsiaRegion(
    val regionId: Long? = null,
    val name: String? = null,
    val authUrl: String? = null
) : BaseItem {

    override val title: String?
        get() = name
}
