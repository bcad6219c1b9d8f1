package ru.jaltatec.app.core.networking

import kotlinx.serialization.json.Json

/**
 * Holds the app's single Json instance (built by SystemModule.providesJson), shared by the
 * Retrofit converter, the interceptors and the settings storage.
 */
class JsonConverter(val json: Json)
