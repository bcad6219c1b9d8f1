package ru.jaltatec.app.ui.main.sections.profile.groupTariff.view

import java.time.LocalDateTime
import ru.jaltatec.app.core.fragments.CoreView

interface EnterGroupCodeView : CoreView {
    /** expirationDate: end of the Pro period the code gave, if the server sent one. */
    fun onActivationSuccess(expirationDate: LocalDateTime?)

    /** message: the server's reason, shown on the code field; null clears it. */
    fun onActivationError(message: String?)
}
