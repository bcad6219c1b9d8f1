package ru.jaltatec.app.core.networking.models

data class RatingHistoryItem(
    var date: String? = null,
    var place: Int? = null
) {
    /**
     * These flags are declared in the body, so equals, hashCode, toString and copy ignore them.
     */
    var highlighted: Boolean = false
    var openInFree: Boolean = false
}
