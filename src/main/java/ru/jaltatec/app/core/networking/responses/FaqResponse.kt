package ru.jaltatec.app.core.networking.responses

import ru.jaltatec.app.core.networking.models.TopicFAQ

/**
 * topics may be null, which is distinct from an empty list.
 */
data class FaqResponse (
  val topics: List<TopicFAQ>?
): BaseResponse()
