package ru.jaltatec.app.ui.main.general

/**
 * Told by MainActivity when the user picks another child (context person).
 */
interface PersonChangeListener {
    fun onPersonChanged(personId: Long)
}
