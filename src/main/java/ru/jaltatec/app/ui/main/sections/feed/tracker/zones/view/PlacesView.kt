package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.models.Zone

interface PlacesView : CoreView {
    fun showZones(zones: List<Zone>)

    /**
     * Opens the add-place flow, starting at the school when its zone is known.
     */
    fun showAddPlaceScreen(schoolZone: Zone?)
}
