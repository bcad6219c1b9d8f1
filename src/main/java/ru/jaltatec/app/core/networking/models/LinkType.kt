/*
 * Two link kinds, serializable through kotlinx.serialization by their constant names.
 */
package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

@Serializable
enum class LinkType {
    Internal,
    External
}
