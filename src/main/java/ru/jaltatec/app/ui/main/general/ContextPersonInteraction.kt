package ru.jaltatec.app.ui.main.general

/**
 * An activity that can show the dialog for picking the child (context person).
 */
interface ContextPersonInteraction {
    fun showSelectPersonDialog()
}
