/*
 * Callback the topics list uses to report which FAQ topic was tapped.
 */
package ru.jaltatec.app.ui.main.sections.menu.faq.view.adapter

import ru.jaltatec.app.core.networking.models.TopicFAQ

interface TopicClickListener {

    fun onTopicClicked(topic: TopicFAQ)
}
