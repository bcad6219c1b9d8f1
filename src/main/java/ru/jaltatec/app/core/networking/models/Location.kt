/*
 * Serializable location fix whose zone object is filled in after loading by matching zoneId
 * against a given zone list.
 */
package ru.jaltatec.app.core.networking.models

import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.customSerializers.OffsetDateTimeSerializer

/**
 * OffsetDateTime has no built-in kotlinx serializer, so timestamp names a custom one.
 */
@Serializable
data class Location(
        var id: Int?,
        var latitude: Double,
        var longitude: Double,
        var altitude: Double?,
        var horizontalAccuracy: Float?,
        var verticalAccuracy: Float?,
        @Serializable(with = OffsetDateTimeSerializer::class)
        var timestamp: OffsetDateTime?,
        var speed: Float?,

        var course: Double = 0.toDouble(),
        var zoneId: Long?,
        var zone: Zone? = null,

		var pointSize: PointSize? = null
) : java.io.Serializable {
	fun setZoneByZoneId(zones: List<Zone>) {
		// The first zone with an equal id wins; if none matches, zone becomes null and any earlier
		// value is dropped.
		zone = zones.firstOrNull { it.id == zoneId }
	}

	enum class PointSize {
		Small,
		Middle
	}
}
