/*
 * Three-value subscription status, serialized by default as the constant's name, such as
 * "NotActive".
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

@Serializable
enum class SubscriptionStateList {
    NotSet,
    Active,
    NotActive;
}
