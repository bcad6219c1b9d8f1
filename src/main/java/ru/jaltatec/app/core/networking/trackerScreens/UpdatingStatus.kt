package ru.jaltatec.app.core.networking.trackerScreens

import kotlinx.serialization.Serializable

/**
 * State of a location update requested from the child's phone. Its name is what updateChildInfo
 * sends as updatingStatusState.
 */
@Serializable
enum class UpdatingStatus {
    NotRequested,
    Requested,
    Updated,
    Failed
}
