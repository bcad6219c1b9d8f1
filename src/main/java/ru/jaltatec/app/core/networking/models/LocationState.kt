package ru.jaltatec.app.core.networking.models

/**
 * What the child position screen shows for a child, in ChildLocationInfo.locationState's order of
 * priority.
 */
enum class LocationState {
    USER_NOT_LINKED,
    PHONE_NOT_CONFIGURED,
    NO_INFO_YET,
    LONG_TIME_OFFLINE,
    IN_POINT,
    IN_ZONE
}
