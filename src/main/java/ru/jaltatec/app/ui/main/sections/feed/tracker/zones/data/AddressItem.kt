package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.data

/**
 * A search result of the address screen: title is the street line, subtitle the locality, address
 * the full line put into the zone.
 */
data class AddressItem(
    val title: String,
    val subtitle: String?,
    val address: String,
    val latitude: Double,
    val longitude: Double
)
