package ru.jaltatec.app.core.networking.profileScreen

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.models.Question
import ru.jaltatec.app.core.networking.models.TopicFAQ
import ru.jaltatec.app.core.networking.responses.BaseResponse

/**
 * topics may be null, which is distinct from an empty list.
 */
@Serializable
data class FaqResponse (
  val topics: List<TopicFAQ>? = null
): BaseResponse() {
    /**
     * The questions of all topics, in topic order; null when there are no topics.
     */
    fun getQuestions(): List<Question>? = topics?.flatMap { it.questions.orEmpty() }
}
