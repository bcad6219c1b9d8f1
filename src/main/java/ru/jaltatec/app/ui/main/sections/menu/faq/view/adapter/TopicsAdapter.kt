/*
 * Shows a fixed list of FAQ topics in a RecyclerView, one title row per topic, and passes a tap on
 * a row to the optional TopicClickListener.
 */
package ru.jaltatec.app.ui.main.sections.menu.faq.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.TopicFAQ

class TopicsAdapter(
        private val topics: List<TopicFAQ>,
        val topicClickListener: TopicClickListener?
) : RecyclerView.Adapter<TopicsAdapter.TopicViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_topic, parent, false)
        return TopicViewHolder(view)
    }

    override fun getItemCount(): Int = topics.size

    override fun onBindViewHolder(holder: TopicViewHolder, pos: Int) = holder.bindTo(topics[pos])

    /**
     * This is an inner class so that each holder can reach the adapter's listener.
     */
    inner class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindTo(topic: TopicFAQ) {
            itemView.findViewById<TextView>(R.id.topicTitle).apply {
                text = topic.title
            }

            // The click handler is replaced on every bind, so a recycled row always reports the
            // topic it shows now. With no listener, the tap does nothing.
            itemView.setOnClickListener {
                topicClickListener?.onTopicClicked(topic)
            }
        }
    }
}
