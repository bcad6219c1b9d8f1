package ru.jaltatec.app.core.activities

import android.os.Bundle

import javax.inject.Inject

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.ui.main.general.DnevnikApp

abstract class NetworkActivity : AccountableActivity() {
    @Inject
    lateinit var api: DnevnikApi
    lateinit var retryManager: RetryManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting and building retryManager before super.onCreate lets subclass accountReceived
        // use api and retryManager.
        DnevnikApp.dnevnikAppComponent.inject(this)
        retryManager = RetryManager(this, accountManager)
        super.onCreate(savedInstanceState)
    }
}
