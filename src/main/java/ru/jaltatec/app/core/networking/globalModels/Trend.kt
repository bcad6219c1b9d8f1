package ru.jaltatec.app.core.networking.globalModels

import kotlinx.serialization.Serializable

/**
 * Direction of a rating or place change. Values decode by constant name.
 */
@Serializable
enum class Trend {
    Up,
    Down,
    Stable,
    None
}
