/*
 * Bound Android service that hands out the binder of a DnevnikAuthenticator. onCreate prepares
 * Firebase, injects the repositories and builds the authenticator, and onBind then returns that
 * authenticator's binder.
 */
package ru.jaltatec.app.core.account

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.google.firebase.FirebaseApp

import javax.inject.Inject

import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.login.repository.LoginRepository
import ru.jaltatec.app.ui.main.general.DnevnikApp

open class DnevnikAuthenticatorService : Service() {

    @Inject
    lateinit var loginRepository: LoginRepository

    @Inject
    lateinit var settingsRepository: SettingsRepository

    private lateinit var dnevnikAuthenticator: DnevnikAuthenticator

    override fun onCreate() {
        super.onCreate()
        // Firebase is initialized before injection, in case this service's process starts without
        // the application having set it up.
        FirebaseApp.initializeApp(this)
        DnevnikApp.appComponent.inject(this)
        dnevnikAuthenticator = DnevnikAuthenticator(loginRepository, this, settingsRepository)
    }

    override fun onBind(intent: Intent): IBinder = dnevnikAuthenticator.iBinder

}
