package ru.jaltatec.app.core

import androidx.lifecycle.ViewModel

/**
 * A ViewModel that keeps objects (screen components) of one fragment or activity across
 * configuration changes, by key. They are dropped when the owner is finally destroyed.
 */
class NonConfigurationInstanceHolder : ViewModel() {
    private val instances = HashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): T? = instances[key] as T?

    fun put(key: String, value: Any) {
        instances[key] = value
    }

    override fun onCleared() {
        instances.clear()
        super.onCleared()
    }
}
