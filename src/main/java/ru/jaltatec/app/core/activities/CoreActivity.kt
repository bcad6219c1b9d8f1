package ru.jaltatec.app.core.activities

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.jaltatec.app.core.account.AccountHelper
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.storage.LanguageRepository
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.LocaleManager
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.general.DnevnikApp

/**
 * Base of the app's activities. Fields are injected at the start of onCreate from the application
 * component (settings, API, retry manager, account helper); screen components may inject them
 * earlier together with their own fields. localeManager and languageRepository are only set by
 * the screen components that provide them. compositeDisposable is disposed in onDestroy.
 */
abstract class CoreActivity(@LayoutRes contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId),
    Log.MetricsScreen {

    @Inject
    lateinit var localeManager: LocaleManager

    @Inject
    lateinit var languageRepository: LanguageRepository

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var api: DnevnikApi

    @Inject
    lateinit var retryManager: RetryManager

    @Inject
    lateinit var accountHelper: AccountHelper

    val compositeDisposable = CompositeDisposable()

    override val name: String
        get() = javaClass.simpleName

    @JvmName("requireAccountHelper")
    fun getAccountHelper(): AccountHelper = accountHelper

    /**
     * Fills the injected fields. Subclasses with more fields of the application component
     * override it with their own inject overload.
     */
    protected open fun inject() {
        DnevnikApp.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Some subclasses attach the account helper before calling super.onCreate, so the fields
        // may already be set by then; injecting again assigns the same shared instances.
        inject()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Log.logScreen(this, this)
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
