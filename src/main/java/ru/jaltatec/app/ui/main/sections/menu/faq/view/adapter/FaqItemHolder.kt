/*
 * Base holder for FAQ rows; each subclass fills its view from one item in bindTo.
 */
package ru.jaltatec.app.ui.main.sections.menu.faq.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class FaqItemHolder<T>(
    open val view: View
) : RecyclerView.ViewHolder(view) {

    abstract fun bindTo(data: T)
}
