package ru.jaltatec.app.ui.main.sections.menu.faq.data

import ru.jaltatec.app.ui.main.sections.menu.faq.view.FaqItem

/**
 * The "write to support" row; question is its title.
 */
data class CustomQuestion(
    val question: String
) : FaqItem() {
    override val viewType: Int
        get() = ViewType.CustomQuestion.ordinal
}
