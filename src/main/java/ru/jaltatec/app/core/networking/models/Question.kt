/*
 * A FAQ entry decoded from JSON that doubles as a row of the FAQ list.
 */
package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable
import ru.jaltatec.app.ui.main.sections.menu.faq.view.FaqItem

/**
 * A FAQ question; answer is HTML.
 */
@Serializable
data class Question(
    val title: String? = null,
    val answer: String = ""
) : FaqItem() {
    /**
     * Uses the constant's position in ViewType, so reordering that enum changes this number.
     */
    override val viewType: Int
        get() = ViewType.Question.ordinal
}
