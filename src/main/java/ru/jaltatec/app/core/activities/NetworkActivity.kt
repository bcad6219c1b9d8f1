package ru.jaltatec.app.core.activities

import android.os.Bundle

/**
 * api and retryManager are CoreActivity's fields.
 */
abstract class NetworkActivity : AccountableActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate lets subclass accountReceived use api and retryManager.
        inject()
        super.onCreate(savedInstanceState)
    }
}
