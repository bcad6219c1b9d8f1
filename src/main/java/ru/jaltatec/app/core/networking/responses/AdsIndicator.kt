/*
 * Identifies one notification by its id, read event key and type.
 */
package ru.jaltatec.app.core.networking.responses

import java.io.Serializable

data class AdsIndicator(
    val id: Long,
    val eventKey: String,
    val type: Ads.NotificationType
) : Serializable {
    /**
     * Throws NullPointerException when the id or the read key is null.
     */
    constructor(ads: Ads) : this(ads.id!!, ads.eventKeyForRead!!, ads.type)
}
