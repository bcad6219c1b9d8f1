/*
 * Maps each FaqItem to one of two holder types through its viewType, which must equal the ordinal
 * of a FaqItem.ViewType constant. Both holders are cast to FaqItemHolder<FaqItem> so that one bind
 * call serves both. The item's real class must match its view type, or the holder's typed bindTo
 * fails with a ClassCastException.
 */
package ru.jaltatec.app.ui.main.sections.menu.faq.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.jaltatec.app.R
import ru.jaltatec.app.ui.main.sections.menu.faq.view.FaqItem

class FaqAdapter(
    var items: List<FaqItem>,
    val listener: CustomQuestionItemHolder.ClickListener
) : RecyclerView.Adapter<FaqItemHolder<in FaqItem>>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqItemHolder<FaqItem> {
        return when (viewType) {
            FaqItem.ViewType.CustomQuestion.ordinal -> CustomQuestionItemHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_custom_faq, parent, false),
                listener
            ) as FaqItemHolder<FaqItem>

            FaqItem.ViewType.Question.ordinal -> {
                QuestionItemHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false)
                ) as FaqItemHolder<FaqItem>
            }

            else -> {
                // Any viewType outside the two known ordinals ends here.
                throw Exception("FaqAdapter.onCreateViewHolder unknown view type")
            }
        }
    }

    override fun onBindViewHolder(holder: FaqItemHolder<in FaqItem>, position: Int) {
        holder.bindTo(items[position])
    }
}
