package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

/**
 * State of the tracker app on the child's phone. Present only once the child is linked.
 */
@Serializable
data class Context(
    val deviceName: String? = null,
    val platform: String? = null,
    val geoPermission: String? = null,
    val isGeoEnabled: Boolean? = null,
    val timestamp: String? = null
) : java.io.Serializable {

    /**
     * Location can be tracked only when the permission is granted for all time ("Always") and
     * geolocation is switched on.
     */
    fun hasFullGeoAccess(): Boolean = geoPermission == GEO_PERMISSION_ALWAYS && isGeoEnabled == true

    companion object {
        const val GEO_PERMISSION_ALWAYS = "Always"
    }
}
