package ru.jaltatec.app.core.fragments

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import javax.inject.Inject
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.LocaleManager
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Base of the app's fragments. The layout, when given, is inflated by Fragment itself. The screen
 * is logged on every resume under its MetricsScreen name.
 */
abstract class CoreFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId), Log.MetricsScreen {

    @Inject
    lateinit var localeManager: LocaleManager

    @Inject
    lateinit var settingsRepository: SettingsRepository

    override val name: String
        get() = javaClass.simpleName

    @JvmName("requireSettingsRepository")
    fun getSettingsRepository(): SettingsRepository = settingsRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fragments without a screen component of their own get the application's repository.
        if (!::settingsRepository.isInitialized) {
            (context.applicationContext as? DnevnikApp)?.settingsRepository?.let { settingsRepository = it }
        }
    }

    override fun onResume() {
        super.onResume()
        context?.let { Log.logScreen(this, it) }
    }

    /**
     * Screens shown inside an activity of their own close that activity.
     */
    open fun finish() {
        activity?.finish()
    }

    /**
     * Called by lists when an item has been shown; screens that track views override it.
     */
    open fun contentWasViewed(feedItem: FeedItem?) {}
}
