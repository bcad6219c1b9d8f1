package ru.jaltatec.app.ui.main.sections.menu.faq.view

import ru.jaltatec.app.core.fragments.CoreView

interface FaqView : CoreView {
    /** When true, the next onResume closes the screen. */
    var closeOnResume: Boolean

    fun showFaqList(questions: ArrayList<FaqItem>)
    fun scrollUp()
}
