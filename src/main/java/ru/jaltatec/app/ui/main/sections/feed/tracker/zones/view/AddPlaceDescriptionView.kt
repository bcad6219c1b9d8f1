package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.models.Zone

interface AddPlaceDescriptionView : CoreView {
    /**
     * One zone per selectable type; only zoneType is set.
     */
    fun showZoneTypes(zones: List<Zone>)
    fun showNameLengthWarning()

    /**
     * The zone was created on the server.
     */
    fun successFinish(zone: Zone)
}
