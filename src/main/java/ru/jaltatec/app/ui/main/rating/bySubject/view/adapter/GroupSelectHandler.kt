package ru.jaltatec.app.ui.main.rating.bySubject.view.adapter

import ru.jaltatec.app.core.networking.ratingBySubjectScreen.Group

/**
 * Receives the group the user tapped in a weekly page.
 */
interface GroupSelectHandler {
    fun onGroupSelected(group: Group)
}
