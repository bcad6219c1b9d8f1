package ru.jaltatec.app.ui.main.general;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

import kotlinx.serialization.json.Json;

import ru.jaltatec.app.core.di.components.DaggerDnevnikAppComponent;
import ru.jaltatec.app.core.di.components.DnevnikAppComponent;
import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.post.presenters.PostPipeline;
import ru.jaltatec.esiaauthorizator.view.ApiProvider;
import ru.jaltatec.esiaauthorizator.view.RemoteLogger;

/**
 * The Application. It builds the app-wide Dagger component from the application context, injects
 * itself, and keeps process-wide state that screens share.
 *
 * Written in Java so that Kotlin callers can use both the static field {@code instance} and
 * {@code getInstance()}, and both {@code subscriptionInfo} and {@code getSubscriptionInfo()}.
 *
 * The ESIA sign-in screens take their API from the application (ApiProvider) and report errors
 * through it (RemoteLogger).
 */
public class DnevnikApp extends Application implements ApiProvider, RemoteLogger, Configuration.Provider {

    /**
     * Set in onCreate, before any activity, service or receiver of the app runs.
     */
    public static DnevnikAppComponent appComponent;

    /**
     * The same component, under the name older code uses.
     */
    public static DnevnikAppComponent dnevnikAppComponent;

    public static DnevnikApp instance;

    /**
     * The day (epoch milliseconds) the diary screens show; they follow each emitted value.
     */
    public static final BehaviorSubject<Long> dayBookDateSubject = BehaviorSubject.create();

    /**
     * The one pipeline of the process: the post screen sends the posts it changes, the feed takes them.
     */
    public static final PostPipeline postPipeline = new PostPipeline();

    /**
     * Paywall blockers appear at most once per process.
     */
    public static boolean blockerMarkScreenWasShown = false;
    public static boolean blockerLessonsListWasShown = false;

    @Inject
    public DnevnikApi api;

    @Inject
    public SettingsRepository settingsRepository;

    /**
     * The last subscription info the backend sent (also kept in settings across restarts), or null
     * when none was loaded yet.
     */
    public SubscriptionInfoResponse subscriptionInfo;

    public static DnevnikApp getInstance() {
        return instance;
    }

    public static DnevnikAppComponent getDnevnikAppComponent() {
        return dnevnikAppComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerDnevnikAppComponent.factory().create(getApplicationContext());
        dnevnikAppComponent = appComponent;
        appComponent.inject(this);
        // The night mode stored by the settings' switch; -1 (follow the system) when none is stored.
        AppCompatDelegate.setDefaultNightMode(settingsRepository.getDefaultNightMode());
        try {
            subscriptionInfo = settingsRepository.getSubscriptionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FirebaseApp.initializeApp(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public DnevnikApi getApi() {
        return api;
    }

    /**
     * Errors go to Crashlytics.
     */
    @Override
    public void logError(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    /**
     * WorkManager (SendDeviceTokenWorker) starts on first use; the app runs in the one process
     * named after its package, where WorkManager runs work.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }

    public SubscriptionInfoResponse getSubscriptionInfo() {
        return subscriptionInfo;
    }

    /**
     * Loads the user's subscription info; on success it becomes {@link #subscriptionInfo} and is
     * stored in settings. The token is not needed: the client sends the stored one.
     */
    public Single<SubscriptionInfoResponse> getSubscriptionInfo(String token, long userId) {
        return api.getSubscriptionInfo(userId).doOnSuccess(info -> {
            subscriptionInfo = info;
            settingsRepository.setSubscriptionInfo(
                    Json.Default.encodeToString(SubscriptionInfoResponse.Companion.serializer(), info));
        });
    }
}
