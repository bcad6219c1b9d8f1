/*
 * Callbacks for the address step of adding a place: address results, a found zone, a not-found
 * error, and moving on to the description step.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.models.Zone
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.data.AddressItem

interface AddPlaceAddressView: CoreView {
    fun showAddressItems(addressList: List<AddressItem>)
    fun showAddPlaceDescriptionScreen(zone: Zone)
    fun showAddressNotFoundError(exception: Exception)
    fun showZone(zone: Zone)
}
