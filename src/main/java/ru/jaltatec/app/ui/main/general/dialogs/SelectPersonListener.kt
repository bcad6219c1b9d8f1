package ru.jaltatec.app.ui.main.general.dialogs

import android.view.View
import ru.jaltatec.app.core.networking.responses.ContextPerson

/**
 * Clicks on a row of the choose-child sheet; view is the clicked view.
 */
interface SelectPersonListener {
    fun personSelected(person: ContextPerson, view: View)
    fun onChangePersonAvatarClick(person: ContextPerson, view: View)
}
