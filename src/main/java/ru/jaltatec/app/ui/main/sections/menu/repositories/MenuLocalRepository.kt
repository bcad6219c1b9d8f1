/*
 * Wraps the chat database so the menu section can wipe all its tables at once.
 */
package ru.jaltatec.app.ui.main.sections.menu.repositories

import ru.jaltatec.app.core.db.ChatDb

class MenuLocalRepository(val db: ChatDb) {
    fun clearAll() = db.clearAllTables()
}
