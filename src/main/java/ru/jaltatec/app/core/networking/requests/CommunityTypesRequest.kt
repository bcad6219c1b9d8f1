package ru.jaltatec.app.core.networking.requests

import kotlinx.serialization.Serializable

/**
 * Community types the user agrees to be subscribed to automatically.
 */
@Serializable
data class CommunityTypesRequest(
    val communityTypes: List<String>
)
