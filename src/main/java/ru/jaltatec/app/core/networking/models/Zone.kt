package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

/**
 * A tracker zone: a circle of radius metres around latitude/longitude. zoneType holds a
 * Zone.Type name (ZoneImageFactory maps it to a picture). Sent as the body of addZone.
 */
@Serializable
data class Zone(
    var id: Long? = null,
    var name: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var radius: Int? = null,
    var address: String? = null,
    var zoneType: String? = null
) : java.io.Serializable {

    /**
     * The picture zones ZoneImageFactory knows. School zones come from the server and are not
     * offered when adding a place.
     */
    enum class Type {
        Home,
        School,
        Club,
        Theater,
        Swimming,
        Park,
        Photo,
        Gym,
        Cross,
        Crowd,
        Car,
        Music,
        Guitar,
        Bike,
        Drawing,
        Flag
    }

    companion object {
        /** Radius in metres of a zone added from the app. */
        const val DEFAULT_RADIUS = 200
    }
}
