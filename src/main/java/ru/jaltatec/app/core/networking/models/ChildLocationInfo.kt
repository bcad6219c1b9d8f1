/*
 * A serializable feed item holding one child's last location, zones, context and tracker status.
 * Its item id comes from the data class hashCode, which covers every constructor property, so
 * changing the mutable selected or personInfo changes the id. locationState reduces these fields
 * to one state by checking, in order, linkage, geo access, presence of a location, staleness and
 * zone match.
 */
package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.feedScreen.PushCounter
import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.networking.trackerScreens.UpdatingStatus
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

@Serializable
data class ChildLocationInfo(
    val code: Long?,
    val personId: Long? = null,
    val lastLocation: Location?,
    val context: Context?,
    val zones: List<Zone>?,
    var personInfo: ContextPerson?,
    var selected: Boolean? = null,
    val pushCounter: PushCounter? = null,
    val trackerProblem: TrackerProblem? = null,
    val updatingStatus: UpdatingStatus? = null
) : FeedItem(), java.io.Serializable {

    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.CHILDREN_LOCATION_CHILD_INFO

    fun currentZone(): Zone? {
        // Yields null when zones is null or no zone id equals the last location's zoneId.
        return zones?.firstOrNull { zone -> zone.id == lastLocation?.zoneId }
    }

    val isLinked: Boolean
        get() = context != null

    @Suppress("RedundantIf")
    val locationState: LocationState
        get() {
            // The location counts as stale once 6 hours have passed since its timestamp
            val isLongTimeOffline = lastLocation?.timestamp?.let {
                // A missing location or timestamp falls back to false, so it never counts as
                // offline.
                DateFormat.leftHoursFromDate(it, 6)
            } ?: false
            val hasZone = currentZone() != null
            // The first failing check wins: a linked child with full geo access and a fresh
            // location whose zoneId matches no zone gives IN_POINT.
            return if (!isLinked) {
                LocationState.USER_NOT_LINKED
            } else {
                if (context?.hasFullGeoAccess() != true) {
                    LocationState.PHONE_NOT_CONFIGURED
                } else {
                    if (lastLocation == null) {
                        LocationState.NO_INFO_YET
                    } else {
                        if (isLongTimeOffline) {
                            LocationState.LONG_TIME_OFFLINE
                        } else {
                            if (!hasZone) {
                                LocationState.IN_POINT
                            } else {
                                LocationState.IN_ZONE
                            }
                        }
                    }
                }
            }
        }

    companion object {
        const val SERIALIZABLE_NAME = "ChildLocationInfo"
    }

}
