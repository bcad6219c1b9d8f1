package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter

import android.view.View

/**
 * A layout manager that knows which child sits in the middle of the list.
 */
interface ZoneTypeLayoutInteractor {
    val centralItem: View?
}
