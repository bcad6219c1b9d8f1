package ru.jaltatec.app.ui.main.sections.menu.faq.view

/**
 * A row of the FAQ list; viewType is a ViewType ordinal.
 */
abstract class FaqItem {
    abstract val viewType: Int

    enum class ViewType {
        Question,
        CustomQuestion
    }
}
