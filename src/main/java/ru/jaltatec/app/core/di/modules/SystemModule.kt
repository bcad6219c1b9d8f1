/*
 * Provides app-wide Dagger bindings built from the injected Context or from process-wide
 * instances. The bindings form a chain. The Json instance feeds JsonConverter, which together with
 * the private SharedPreferences file backs the SettingsRepository (StorageImpl). Settings then
 * feed subscription state, AccountHelper and RetryManager, and RetryManager also takes the
 * AccountManager. Other methods wrap platform or library entry points such as Firebase, Play
 * review, Geocoder and Places, and one builds a press-animation touch listener.
 */
package ru.jaltatec.app.core.di.modules

import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences
import android.location.Geocoder
import android.view.MotionEvent
import android.view.View

import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.Module
import dagger.Provides

import java.util.Locale

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.serialization.json.Json

import ru.jaltatec.app.core.account.AccountHelper
import ru.jaltatec.app.core.networking.JsonConverter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.feedScreen.feedElementSerializersModule
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.payments.SubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.storage.StorageImpl
import ru.jaltatec.app.core.utils.AvatarChangeProvider
import ru.jaltatec.app.core.utils.ContextPersonProvider
import ru.jaltatec.app.core.utils.IAvatarChangeProvider
import ru.jaltatec.app.core.utils.IContextPersonProvider
import ru.jaltatec.app.core.utils.IMarkMoodResourceFactory
import ru.jaltatec.app.core.utils.INewContentIndicatorsProvider
import ru.jaltatec.app.core.utils.MarkMoodResourceFactory
import ru.jaltatec.app.core.utils.NewContentIndicatorsProvider
import ru.jaltatec.app.ui.main.general.DnevnikApp

/**
 * Device and app services: JSON, settings storage, accounts, analytics and the shared state
 * providers. Every component builds its own SystemModule, so the state providers return one
 * process-wide instance each rather than a new one per component.
 */
@Module
class SystemModule {

    /**
     * Lenient enough for a server that adds fields, sends nulls for non-null defaults or enum
     * values the app does not know.
     */
    @Provides
    @Singleton
    fun providesJson(): Json = Json {
        // JSON fields that the target class does not declare are skipped instead of causing an
        // exception.
        ignoreUnknownKeys = true
        coerceInputValues = true
        // Null properties are left out when encoding, and missing nullable properties decode as
        // null.
        explicitNulls = false
        // Accepts unquoted keys and strings and other relaxed JSON syntax.
        isLenient = true
        // Feed elements are decoded by their "type" name.
        serializersModule = feedElementSerializersModule
    }

    /**
     * Wraps the shared Json, so every converter user parses with the same lenient settings.
     */
    @Provides
    @Singleton
    fun provideJsonConverter(json: Json): JsonConverter = JsonConverter(json)

    /**
     * The same file the older Storage object used, so stored sessions carry over.
     */
    @Provides
    @Singleton
    internal fun provideSharedPreferences(applicationContext: Context): SharedPreferences =
        applicationContext.getSharedPreferences("${applicationContext.packageName}.storage", Context.MODE_PRIVATE)

    /**
     * StorageImpl receives the preferences file and the JSON converter and is exposed only through
     * the SettingsRepository interface.
     */
    @Provides
    @Singleton
    fun provideSettingsRepository(
        sharedPreferences: SharedPreferences,
        jsonConverter: JsonConverter
    ): SettingsRepository = StorageImpl(sharedPreferences, jsonConverter)

    /**
     * Subscription state is built on the same SettingsRepository singleton that the rest of this
     * module receives.
     */
    @Provides
    @Singleton
    internal fun provideSubscriptionStateProvider(settingsRepository: SettingsRepository): ISubscriptionStateProvider =
        SubscriptionStateProvider(settingsRepository)

    /**
     * AccountManager.get returns the system account service for the given context.
     */
    @Provides
    @Singleton
    fun provideAccountManager(applicationContext: Context): AccountManager =
        AccountManager.get(applicationContext)

    /**
     * AccountHelper takes both the Context and the settings repository, and RetryManager below
     * depends on it.
     */
    @Provides
    @Singleton
    internal fun provideAccountHelper(
        applicationContext: Context,
        settingsRepository: SettingsRepository
    ): AccountHelper = AccountHelper(applicationContext, settingsRepository)

    /**
     * The constructor order differs from this parameter list: context first, then helper, account
     * manager and settings.
     */
    @Provides
    @Singleton
    internal fun provideRetryManager(
        accountManager: AccountManager,
        accountHelper: AccountHelper,
        applicationContext: Context,
        settingsRepository: SettingsRepository
    ): RetryManager = RetryManager(applicationContext, accountHelper, accountManager, settingsRepository)

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(applicationContext: Context): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(applicationContext)

    /**
     * Takes no Context, because Crashlytics uses the default Firebase app.
     */
    @Provides
    @Singleton
    fun provideFirebaseCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Built from the Application, so it is only available once DnevnikApp has started.
     */
    @Provides
    @Singleton
    fun provideAppReviewManager(): ReviewManager = ReviewManagerFactory.create(DnevnikApp.instance)

    /**
     * Returns AvatarChangeProvider.instance instead of constructing a new one, so injected and
     * direct uses refer to the same object.
     */
    @Provides
    @Singleton
    internal fun provideAvatarChangeProvider(): IAvatarChangeProvider = AvatarChangeProvider.instance

    /**
     * Binds the shared ContextPersonProvider.instance as IContextPersonProvider instead of
     * creating a new one.
     */
    @Provides
    @Singleton
    internal fun providePersonChangeProvider(): IContextPersonProvider = ContextPersonProvider.instance

    /**
     * Uses the same pattern: the existing shared instance is bound, not a new object.
     */
    @Provides
    @Singleton
    internal fun provideNewContentIndicatorsProvider(): INewContentIndicatorsProvider =
        NewContentIndicatorsProvider.instance

    /**
     * Created once per component from the injected Context and exposed only as
     * IMarkMoodResourceFactory.
     */
    @Provides
    @Singleton
    fun provideMarkMoodResourceFactory(applicationContext: Context): IMarkMoodResourceFactory =
        MarkMoodResourceFactory(applicationContext)

    /**
     * Locale.getDefault() is read once, when the singleton is first built, so a later locale
     * change does not reach this Geocoder.
     */
    @Provides
    @Singleton
    fun provideGeoCoder(applicationContext: Context): Geocoder = Geocoder(applicationContext, Locale.getDefault())

    /**
     * Places must already be initialized before this runs, because createClient requires it.
     */
    @Provides
    @Singleton
    fun providePlacesClient(applicationContext: Context): PlacesClient = Places.createClient(applicationContext)

    /**
     * Pressed buttons shrink a little and spring back when released. Returns false, so the view's
     * click listener still fires.
     */
    @Provides
    @Named("AnimatedButton")
    fun provideAnimatedButtonTouchListener(): View.OnTouchListener = View.OnTouchListener { view, event ->
        when (event.actionMasked) {
            // ACTION_DOWN scales the view to 95% over 100 ms. For example, a 200 px wide button
            // shrinks to 190 px.
            MotionEvent.ACTION_DOWN -> view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
            // CANCEL is handled too, so a press that slides off or is taken over by a scrolling
            // parent still returns the view to full size.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
        false
    }
}
