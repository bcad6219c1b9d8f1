package ru.jaltatec.app.ui.main.sections.menu.views

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.responses.UserContextResponse

interface MenuFragmentView : CoreView {
    fun displayUserData(userContext: UserContextResponse)

    /** Drops the signed-in user and restarts the app. */
    fun logOut()
}
