/*
 * Server answer with a list of chat contacts; a missing contacts field decodes as null.
 */
package ru.jaltatec.chat.data.responses

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.chat.db.entity.Contact

@Serializable
data class ContactsResponse(
    val contacts: List<Contact>? = null
) : BaseResponse()
