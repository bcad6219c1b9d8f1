/*
 * Builds and serves the app's object graph from one Android Context handed to the factory.
 * initialize wires a provider for each dependency in order, from JSON and shared preferences up
 * through the settings repository, six OkHttp interceptors, the HTTP client, Retrofit and the
 * DnevnikApi, and then on to account, login, upload and UI helpers. No object is created while
 * wiring. Each one is built on its first get() and, for all but the touch listener, cached for the
 * life of the component. The public inject overloads then pass those instances to activities,
 * services, fragments, view holders and a worker by calling their members injectors one field at a
 * time.
 */
package ru.jaltatec.app.core.di.components;

import android.content.Context;

import ru.jaltatec.app.core.di.modules.NetworkModule;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideErrorInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideExternalRequestInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideLoginRepositoryFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideUploadAvatarRemoteRepositoryFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideUploadManager$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAccountManagerFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAnimatedButtonTouchListenerFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAvatarChangeProvider$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideFirebaseAnalyticsFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideJsonConverterFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideMarkMoodResourceFactoryFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvidePersonChangeProvider$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSettingsRepositoryFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvidesJsonFactory;

/**
 * Instances exist only through factory() and Factory.create, which guarantees that initialize has
 * filled every provider field before any inject method reads one.
 */
public final class DaggerDnevnikAppComponent implements DnevnikAppComponent {
    /**
     * Wraps the Context passed to Factory.create. Every get() returns that same object. It is the
     * root from which shared preferences, the account manager, analytics, the mark mood factory
     * and several interceptors are built.
     */
    private javax.inject.Provider<android.content.Context> applicationContextProvider;

    /**
     * There is one cached Json for the component, and two providers use it: the JsonConverter
     * below and the Retrofit converter factory. The app's own parsing and HTTP body conversion
     * therefore rely on the same Json object.
     */
    private javax.inject.Provider<kotlinx.serialization.json.Json> providesJsonProvider;

    private javax.inject.Provider<ru.jaltatec.app.core.networking.JsonConverter> provideJsonConverterProvider;

    private javax.inject.Provider<android.content.SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

    /**
     * The most shared dependency in the graph, built from shared preferences and the
     * JsonConverter. Four interceptor factories read it, as do the subscription state provider,
     * account helper, retry manager and upload manager. Twelve of the injection targets below also
     * receive it directly, and all of them get the same cached instance.
     */
    private javax.inject.Provider<ru.jaltatec.app.core.storage.SettingsRepository> provideSettingsRepositoryProvider;

    /**
     * Six fields share the plain okhttp3.Interceptor type, so they are told apart only by field
     * name and by the factory that fills them. All six are passed to the OkHttpClient factory,
     * which makes building the client also build every interceptor.
     */
    private javax.inject.Provider<okhttp3.Interceptor> provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider;

    private javax.inject.Provider<ru.jaltatec.app.core.payments.ISubscriptionStateProvider> provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider;

    private javax.inject.Provider<okhttp3.Interceptor> providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider;

    private javax.inject.Provider<okhttp3.Interceptor> provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider;

    private javax.inject.Provider<okhttp3.Interceptor> provideErrorInterceptorProvider;

    private javax.inject.Provider<okhttp3.Interceptor> provideAuthTokenLifecycleInterceptorProvider;

    private javax.inject.Provider<okhttp3.Interceptor> provideExternalRequestInterceptorProvider;

    /**
     * Its only consumer is Retrofit, so the client and its interceptors are first built when
     * something first asks for Retrofit or the DnevnikApi.
     */
    private javax.inject.Provider<okhttp3.OkHttpClient> provideOkHttpClient$app_DnevnikMoscowReleaseProvider;

    private javax.inject.Provider<retrofit2.Converter.Factory> provideConverterFactory$app_DnevnikMoscowReleaseProvider;

    private javax.inject.Provider<retrofit2.Retrofit> provideRetrofit$app_DnevnikMoscowReleaseProvider;

    /**
     * Derived from Retrofit. The login repository and the upload remote repository are built on
     * top of it, and DnevnikApp and CoreActivity, including BillingActivity, receive it directly.
     */
    private javax.inject.Provider<ru.jaltatec.app.core.networking.DnevnikApi> providesDnevnikApi$app_DnevnikMoscowReleaseProvider;

    private javax.inject.Provider<android.accounts.AccountManager> provideAccountManagerProvider;

    private javax.inject.Provider<ru.jaltatec.app.core.account.AccountHelper> provideAccountHelper$app_DnevnikMoscowReleaseProvider;

    /**
     * Combines the account manager, the account helper, the context and the settings repository,
     * so its first get() can also create the account manager and helper if nothing has asked for
     * them yet.
     */
    private javax.inject.Provider<ru.jaltatec.app.core.networking.RetryManager> provideRetryManager$app_DnevnikMoscowReleaseProvider;

    private javax.inject.Provider<ru.jaltatec.app.ui.login.repository.LoginRepository> provideLoginRepositoryProvider;

    private javax.inject.Provider<com.google.firebase.analytics.FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private javax.inject.Provider<ru.jaltatec.app.core.UploadRemoteRepository> provideUploadAvatarRemoteRepositoryProvider;

    private javax.inject.Provider<ru.jaltatec.app.core.networking.UploadManager> provideUploadManager$app_DnevnikMoscowReleaseProvider;

    private javax.inject.Provider<ru.jaltatec.app.core.utils.IAvatarChangeProvider> provideAvatarChangeProvider$app_DnevnikMoscowReleaseProvider;

    private javax.inject.Provider<ru.jaltatec.app.core.utils.IContextPersonProvider> providePersonChangeProvider$app_DnevnikMoscowReleaseProvider;

    private javax.inject.Provider<ru.jaltatec.app.core.utils.IMarkMoodResourceFactory> provideMarkMoodResourceFactoryProvider;

    private javax.inject.Provider<android.view.View.OnTouchListener> provideAnimatedButtonTouchListenerProvider;

    /**
     * Private, so the only way in is Factory.create, which rejects a null context before this
     * runs. All wiring is delegated to initialize.
     */
    private DaggerDnevnikAppComponent(NetworkModule networkModuleParam, SystemModule systemModuleParam,
            android.content.Context applicationContextParam) {

      initialize(networkModuleParam, systemModuleParam, applicationContextParam);

    }

    /**
     * Each call returns a new Factory. Each create() builds a separate component with its own
     * caches, so cached instances are shared within one component, not across components.
     */
    public static DnevnikAppComponent.Factory factory() {
      return new Factory();
    }

    private void initialize(final NetworkModule networkModuleParam, final SystemModule systemModuleParam,
            final android.content.Context applicationContextParam) {
      // This must come first. Most later factories capture applicationContextProvider as an
      // argument, and a factory created before this field is set would hold null for good.
      this.applicationContextProvider = dagger.internal.InstanceFactory.<android.content.Context>create(applicationContextParam);
      // DoubleCheck.provider wraps the factory so that the first get() runs it once under a lock
      // and every later get() returns the stored result. Concurrent first calls from different
      // threads still end up with one instance. Only wiring happens on this line; shared
      // preferences are not read until a consumer calls get().
      this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = dagger.internal.DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));
      this.providesJsonProvider = dagger.internal.DoubleCheck.provider(SystemModule_ProvidesJsonFactory.create(systemModuleParam));
      this.provideJsonConverterProvider = dagger.internal.DoubleCheck.provider(SystemModule_ProvideJsonConverterFactory.create(systemModuleParam, providesJsonProvider));
      // Each create() receives dependency providers as values at the moment it runs. Json must
      // therefore be wired before the JsonConverter, and both the converter and shared preferences
      // before the settings repository. Moving this line above the two before it would pass null
      // fields into the factory.
      this.provideSettingsRepositoryProvider = dagger.internal.DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
      // From here on, every provider that takes the settings repository must be wired after the
      // line above. That covers four of the six interceptors and several later helpers.
      this.provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
      // Wired before the payment state interceptor because that factory takes this provider as one
      // of its four inputs.
      this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider = dagger.internal.DoubleCheck.provider(SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideSettingsRepositoryProvider));
      // Takes the settings repository, context, subscription state provider and JsonConverter. Its
      // instance of the subscription state provider is the same cached one that
      // OnBoardingFragment, FullScreenBannerFragment, RemoteLogService and
      // PaymentStateCheckerService receive.
      this.providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
      this.provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam));
      this.provideErrorInterceptorProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideErrorInterceptorFactory.create(networkModuleParam, applicationContextProvider, provideJsonConverterProvider));
      this.provideAuthTokenLifecycleInterceptorProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider, provideJsonConverterProvider));
      this.provideExternalRequestInterceptorProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideExternalRequestInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
      // Receives the six interceptor providers in the order crashlytics, payment state,
      // x-platform, error, auth token lifecycle, external request. This line only fixes which
      // provider fills which factory parameter. It must follow all six lines above it.
      this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider, providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider, provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider, provideErrorInterceptorProvider, provideAuthTokenLifecycleInterceptorProvider, provideExternalRequestInterceptorProvider));
      this.provideConverterFactory$app_DnevnikMoscowReleaseProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, providesJsonProvider));
      // Combines the cached HTTP client with the converter factory built on the shared Json. Both
      // must already be wired, so this comes after the converter factory line.
      this.provideRetrofit$app_DnevnikMoscowReleaseProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideConverterFactory$app_DnevnikMoscowReleaseProvider));
      // Tracing the first get() on this provider: the API asks Retrofit, Retrofit asks the
      // OkHttpClient, and the client asks each interceptor. The crashlytics interceptor in turn
      // asks the settings repository, which asks shared preferences and the JsonConverter, which
      // asks Json. One call can therefore build about a dozen objects, and each one is cached for
      // later consumers.
      this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider));
      this.provideAccountManagerProvider = dagger.internal.DoubleCheck.provider(SystemModule_ProvideAccountManagerFactory.create(systemModuleParam, applicationContextProvider));
      this.provideAccountHelper$app_DnevnikMoscowReleaseProvider = dagger.internal.DoubleCheck.provider(SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider, provideSettingsRepositoryProvider));
      // Placed after the account manager and account helper lines because it takes both. The three
      // share instances with BillingActivity, UploadIntentService and MessagingService, which
      // receive the same cached account manager.
      this.provideRetryManager$app_DnevnikMoscowReleaseProvider = dagger.internal.DoubleCheck.provider(SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideAccountManagerProvider, provideAccountHelper$app_DnevnikMoscowReleaseProvider, applicationContextProvider, provideSettingsRepositoryProvider));
      // Built from the API and the context. One cached instance is shared by both registration
      // fragments, the authenticator service, MessagingService and SendDeviceTokenWorker.
      this.provideLoginRepositoryProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideLoginRepositoryFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider, applicationContextProvider));
      this.provideFirebaseAnalyticsProvider = dagger.internal.DoubleCheck.provider(SystemModule_ProvideFirebaseAnalyticsFactory.create(systemModuleParam, applicationContextProvider));
      this.provideUploadAvatarRemoteRepositoryProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideUploadAvatarRemoteRepositoryFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider));
      // Must follow the upload avatar remote repository line because it takes that provider.
      // UploadIntentService receives both the manager and the repository, so the service and its
      // manager work with the same repository instance.
      this.provideUploadManager$app_DnevnikMoscowReleaseProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideUploadManager$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, applicationContextProvider, provideUploadAvatarRemoteRepositoryProvider, provideSettingsRepositoryProvider));
      this.provideAvatarChangeProvider$app_DnevnikMoscowReleaseProvider = dagger.internal.DoubleCheck.provider(SystemModule_ProvideAvatarChangeProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam));
      // This line and the one above need nothing but the module. They are cached like the rest, so
      // every injection of UploadIntentService gets the same avatar-change and person providers.
      this.providePersonChangeProvider$app_DnevnikMoscowReleaseProvider = dagger.internal.DoubleCheck.provider(SystemModule_ProvidePersonChangeProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam));
      // One cached factory is shared by the single-mark and double-mark view holders, so binding
      // holders never builds a new factory.
      this.provideMarkMoodResourceFactoryProvider = dagger.internal.DoubleCheck.provider(SystemModule_ProvideMarkMoodResourceFactoryFactory.create(systemModuleParam, applicationContextProvider));
      // Placed last and read only by injectBlockerFragment. It is the one provider in this graph
      // whose get() runs the module method again on every call.
      this.provideAnimatedButtonTouchListenerProvider = SystemModule_ProvideAnimatedButtonTouchListenerFactory.create(systemModuleParam);
    }

    /**
     * Each public overload forwards to a private helper and discards the returned instance. The
     * helper fills fields on an object the caller already created, so it must run before the
     * target uses any injected field.
     */
    @Override
    public void inject(ru.jaltatec.app.ui.main.general.DnevnikApp dnevnikApp) {
      injectDnevnikApp(dnevnikApp);
    }

    @Override
    public void inject(ru.jaltatec.app.core.activities.CoreActivity coreActivity) {
      injectCoreActivity(coreActivity);
    }

    /**
     * BillingActivity goes through its own helper rather than CoreActivity's, so it gets the four
     * CoreActivity fields plus an account manager.
     */
    @Override
    public void inject(ru.jaltatec.app.core.payments.BillingActivity billingActivity) {
      injectBillingActivity(billingActivity);
    }

    @Override
    public void inject(
            ru.jaltatec.app.ui.login.user_registration.RegistrationThirdStepFragment registrationThirdStepFragment) {
      injectRegistrationThirdStepFragment(registrationThirdStepFragment);
    }

    @Override
    public void inject(
            ru.jaltatec.app.ui.login.user_registration.RegistrationResetPasswordFragment registrationResetPasswordFragment) {
      injectRegistrationResetPasswordFragment(registrationResetPasswordFragment);
    }

    @Override
    public void inject(
            ru.jaltatec.app.ui.main.general.dialogs.SelectPersonBottomSheetDialogFragment selectPersonBottomSheetDialogFragment) {
      injectSelectPersonBottomSheetDialogFragment(selectPersonBottomSheetDialogFragment);
    }

    @Override
    public void inject(ru.jaltatec.app.ui.main.onBoarding.OnBoardingFragment onBoardingFragment) {
      injectOnBoardingFragment(onBoardingFragment);
    }

    @Override
    public void inject(
            ru.jaltatec.app.ui.main.fullScreenBanner.FullScreenBannerFragment fullScreenBannerFragment) {
      injectFullScreenBannerFragment(fullScreenBannerFragment);
    }

    @Override
    public void inject(
            ru.jaltatec.app.core.account.DnevnikAuthenticatorService dnevnikAuthenticatorService) {
      injectDnevnikAuthenticatorService(dnevnikAuthenticatorService);
    }

    @Override
    public void inject(ru.jaltatec.app.core.RemoteLogService remoteLogService) {
      injectRemoteLogService(remoteLogService);
    }

    @Override
    public void inject(
            ru.jaltatec.app.core.payments.PaymentStateCheckerService paymentStateCheckerService) {
      injectPaymentStateCheckerService(paymentStateCheckerService);
    }

    @Override
    public void inject(ru.jaltatec.app.core.UploadIntentService uploadIntentService) {
      injectUploadIntentService(uploadIntentService);
    }

    @Override
    public void inject(ru.jaltatec.app.core.fcm.MessagingService messagingService) {
      injectMessagingService(messagingService);
    }

    @Override
    public void inject(
            ru.jaltatec.app.ui.main.sections.grades.views.adapters.SubjectMarksHolder subjectMarksHolder) {
      injectSubjectMarksHolder(subjectMarksHolder);
    }

    @Override
    public void inject(
            ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter.SubjectDetailsAverageMarkHolder subjectDetailsAverageMarkHolder) {
      injectSubjectDetailsAverageMarkHolder(subjectDetailsAverageMarkHolder);
    }

    @Override
    public void inject(
            ru.jaltatec.app.ui.main.sections.feed.tracker.view.adapter.ChildrenLocationInfoHolder childrenLocationInfoHolder) {
      injectChildrenLocationInfoHolder(childrenLocationInfoHolder);
    }

    @Override
    public void inject(
            ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsSingleMarkViewHolder markDetailsSingleMarkViewHolder) {
      injectMarkDetailsSingleMarkViewHolder(markDetailsSingleMarkViewHolder);
    }

    @Override
    public void inject(
            ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsDoubleMarkViewHolder markDetailsDoubleMarkViewHolder) {
      injectMarkDetailsDoubleMarkViewHolder(markDetailsDoubleMarkViewHolder);
    }

    @Override
    public void inject(ru.jaltatec.app.ui.main.sections.feed.views.adapters.recentMarks.RecentMarksWrapperHolder holder) {
    }

    @Override
    public void inject(
            ru.jaltatec.app.core.workManager.SendDeviceTokenWorker sendDeviceTokenWorker) {
      injectSendDeviceTokenWorker(sendDeviceTokenWorker);
    }

    @Override
    public void inject(ru.jaltatec.app.ui.payments.view.PayBannerFragment payBannerFragment) {
    }

    @Override
    public void inject(ru.jaltatec.app.ui.main.sections.daybook.views.BlockerFragment blockerFragment) {
      injectBlockerFragment(blockerFragment);
    }

    /**
     * The touch listener is not scoped, so each blocker gets its own.
     */
    private ru.jaltatec.app.ui.main.sections.daybook.views.BlockerFragment injectBlockerFragment(
            ru.jaltatec.app.ui.main.sections.daybook.views.BlockerFragment instance) {


      ru.jaltatec.app.ui.main.sections.daybook.views.BlockerFragment_MembersInjector.injectPaidButtonTouchListener(instance, provideAnimatedButtonTouchListenerProvider.get());
      return instance;
    }

    private ru.jaltatec.app.ui.main.general.DnevnikApp injectDnevnikApp(
            ru.jaltatec.app.ui.main.general.DnevnikApp instance) {


      // Getting the API first builds the settings repository as a side effect, through the
      // crashlytics interceptor. Because both are cached, the next line receives that same
      // instance, and swapping the two calls would not change what either field gets.
      ru.jaltatec.app.ui.main.general.DnevnikApp_MembersInjector.injectApi(instance, providesDnevnikApi$app_DnevnikMoscowReleaseProvider.get());
      ru.jaltatec.app.ui.main.general.DnevnikApp_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
      return instance;
    }

    private ru.jaltatec.app.core.activities.CoreActivity injectCoreActivity(
            ru.jaltatec.app.core.activities.CoreActivity instance) {


      ru.jaltatec.app.core.activities.CoreActivity_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
      ru.jaltatec.app.core.activities.CoreActivity_MembersInjector.injectApi(instance, providesDnevnikApi$app_DnevnikMoscowReleaseProvider.get());
      // The first activity injected this way triggers construction of the retry manager, account
      // manager and account helper. Later activities reuse all three.
      ru.jaltatec.app.core.activities.CoreActivity_MembersInjector.injectRetryManager(instance, provideRetryManager$app_DnevnikMoscowReleaseProvider.get());
      ru.jaltatec.app.core.activities.CoreActivity_MembersInjector.injectAccountHelper(instance, provideAccountHelper$app_DnevnikMoscowReleaseProvider.get());
      return instance;
    }

    private ru.jaltatec.app.core.payments.BillingActivity injectBillingActivity(
            ru.jaltatec.app.core.payments.BillingActivity instance) {


      // The BillingActivity instance is passed to CoreActivity_MembersInjector as a CoreActivity,
      // so it receives the same four fields in the same order as injectCoreActivity. Its own
      // account manager field then gets the cached instance the retry manager also holds.
      ru.jaltatec.app.core.activities.CoreActivity_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
      ru.jaltatec.app.core.activities.CoreActivity_MembersInjector.injectApi(instance, providesDnevnikApi$app_DnevnikMoscowReleaseProvider.get());
      ru.jaltatec.app.core.activities.CoreActivity_MembersInjector.injectRetryManager(instance, provideRetryManager$app_DnevnikMoscowReleaseProvider.get());
      ru.jaltatec.app.core.activities.CoreActivity_MembersInjector.injectAccountHelper(instance, provideAccountHelper$app_DnevnikMoscowReleaseProvider.get());
      ru.jaltatec.app.core.payments.BillingActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
      return instance;
    }

    private ru.jaltatec.app.ui.login.user_registration.RegistrationThirdStepFragment injectRegistrationThirdStepFragment(
            ru.jaltatec.app.ui.login.user_registration.RegistrationThirdStepFragment instance) {


      // Both registration fragments receive the same cached login repository, so state held in the
      // repository carries from one to the other while the component lives.
      ru.jaltatec.app.ui.login.user_registration.RegistrationThirdStepFragment_MembersInjector.injectRepository(instance, provideLoginRepositoryProvider.get());
      return instance;
    }

    private ru.jaltatec.app.ui.login.user_registration.RegistrationResetPasswordFragment injectRegistrationResetPasswordFragment(
            ru.jaltatec.app.ui.login.user_registration.RegistrationResetPasswordFragment instance) {


      ru.jaltatec.app.ui.login.user_registration.RegistrationResetPasswordFragment_MembersInjector.injectRepository(instance, provideLoginRepositoryProvider.get());
      return instance;
    }

    private ru.jaltatec.app.ui.main.general.dialogs.SelectPersonBottomSheetDialogFragment injectSelectPersonBottomSheetDialogFragment(
            ru.jaltatec.app.ui.main.general.dialogs.SelectPersonBottomSheetDialogFragment instance) {


      ru.jaltatec.app.ui.main.general.dialogs.SelectPersonBottomSheetDialogFragment_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
      return instance;
    }

    private ru.jaltatec.app.ui.main.onBoarding.OnBoardingFragment injectOnBoardingFragment(
            ru.jaltatec.app.ui.main.onBoarding.OnBoardingFragment instance) {


      // The same subscription state provider instance that the payment state interceptor uses, so
      // this fragment sees whatever state that interceptor records in it.
      ru.jaltatec.app.ui.main.onBoarding.OnBoardingFragment_MembersInjector.injectSubscriptionStateProvider(instance, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider.get());
      return instance;
    }

    private ru.jaltatec.app.ui.main.fullScreenBanner.FullScreenBannerFragment injectFullScreenBannerFragment(
            ru.jaltatec.app.ui.main.fullScreenBanner.FullScreenBannerFragment instance) {


      ru.jaltatec.app.ui.main.fullScreenBanner.FullScreenBannerFragment_MembersInjector.injectSubscriptionStateProvider(instance, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider.get());
      return instance;
    }

    private ru.jaltatec.app.core.account.DnevnikAuthenticatorService injectDnevnikAuthenticatorService(
            ru.jaltatec.app.core.account.DnevnikAuthenticatorService instance) {


      // The authenticator gets the shared login repository and settings repository, the same
      // instances the messaging service and activities hold.
      ru.jaltatec.app.core.account.DnevnikAuthenticatorService_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      ru.jaltatec.app.core.account.DnevnikAuthenticatorService_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
      return instance;
    }

    private ru.jaltatec.app.core.RemoteLogService injectRemoteLogService(
            ru.jaltatec.app.core.RemoteLogService instance) {


      // Asking for analytics builds it from the context on first use. The two fields after it come
      // from caches that the network chain may already have filled.
      ru.jaltatec.app.core.RemoteLogService_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
      ru.jaltatec.app.core.RemoteLogService_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
      ru.jaltatec.app.core.RemoteLogService_MembersInjector.injectSubscriptionStateProvider(instance, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider.get());
      return instance;
    }

    private ru.jaltatec.app.core.payments.PaymentStateCheckerService injectPaymentStateCheckerService(
            ru.jaltatec.app.core.payments.PaymentStateCheckerService instance) {


      // Receives the same settings repository and subscription state provider that the payment
      // state interceptor was built with.
      ru.jaltatec.app.core.payments.PaymentStateCheckerService_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
      ru.jaltatec.app.core.payments.PaymentStateCheckerService_MembersInjector.injectSubscriptionStateProvider(instance, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider.get());
      return instance;
    }

    private ru.jaltatec.app.core.UploadIntentService injectUploadIntentService(
            ru.jaltatec.app.core.UploadIntentService instance) {


      // Seven fields are set in sequence. The remote repository injected on the next line is the
      // same instance the upload manager was built with, and the account helper matches the one
      // used by the retry manager.
      ru.jaltatec.app.core.UploadIntentService_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
      ru.jaltatec.app.core.UploadIntentService_MembersInjector.injectRemoteRepository(instance, provideUploadAvatarRemoteRepositoryProvider.get());
      ru.jaltatec.app.core.UploadIntentService_MembersInjector.injectUploadManager(instance, provideUploadManager$app_DnevnikMoscowReleaseProvider.get());
      ru.jaltatec.app.core.UploadIntentService_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
      ru.jaltatec.app.core.UploadIntentService_MembersInjector.injectAccountHelper(instance, provideAccountHelper$app_DnevnikMoscowReleaseProvider.get());
      ru.jaltatec.app.core.UploadIntentService_MembersInjector.injectAvatarChangeProvider(instance, provideAvatarChangeProvider$app_DnevnikMoscowReleaseProvider.get());
      ru.jaltatec.app.core.UploadIntentService_MembersInjector.injectContextPersonProvider(instance, providePersonChangeProvider$app_DnevnikMoscowReleaseProvider.get());
      return instance;
    }

    private ru.jaltatec.app.core.fcm.MessagingService injectMessagingService(
            ru.jaltatec.app.core.fcm.MessagingService instance) {


      // The login repository here is the same cached instance SendDeviceTokenWorker uses, and the
      // account manager is shared with BillingActivity, UploadIntentService and the retry manager.
      ru.jaltatec.app.core.fcm.MessagingService_MembersInjector.injectLoginRepository(instance, provideLoginRepositoryProvider.get());
      ru.jaltatec.app.core.fcm.MessagingService_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
      ru.jaltatec.app.core.fcm.MessagingService_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
      return instance;
    }

    private ru.jaltatec.app.ui.main.sections.grades.views.adapters.SubjectMarksHolder injectSubjectMarksHolder(
            ru.jaltatec.app.ui.main.sections.grades.views.adapters.SubjectMarksHolder instance) {


      // View holders can be injected many times as lists scroll. Each injection only reads the
      // cached settings repository, so no repository or preferences object is created per holder.
      ru.jaltatec.app.ui.main.sections.grades.views.adapters.SubjectMarksHolder_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
      return instance;
    }

    private ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter.SubjectDetailsAverageMarkHolder injectSubjectDetailsAverageMarkHolder(
            ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter.SubjectDetailsAverageMarkHolder instance) {


      // Same cached settings repository as every other holder and screen, so all of them see the
      // same in-memory repository state.
      ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter.SubjectDetailsAverageMarkHolder_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
      return instance;
    }

    private ru.jaltatec.app.ui.main.sections.feed.tracker.view.adapter.ChildrenLocationInfoHolder injectChildrenLocationInfoHolder(
            ru.jaltatec.app.ui.main.sections.feed.tracker.view.adapter.ChildrenLocationInfoHolder instance) {


      // Like the grade holders, it receives only the shared settings repository. After the first
      // creation, injecting it costs one cache read.
      ru.jaltatec.app.ui.main.sections.feed.tracker.view.adapter.ChildrenLocationInfoHolder_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
      return instance;
    }

    private ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsSingleMarkViewHolder injectMarkDetailsSingleMarkViewHolder(
            ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsSingleMarkViewHolder instance) {


      // The first mark details holder to be injected creates the mark mood factory from the
      // context. Later holders, single or double, reuse it.
      ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsSingleMarkViewHolder_MembersInjector.injectMarkMoodResourceFactory(instance, provideMarkMoodResourceFactoryProvider.get());
      return instance;
    }

    private ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsDoubleMarkViewHolder injectMarkDetailsDoubleMarkViewHolder(
            ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsDoubleMarkViewHolder instance) {


      ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsDoubleMarkViewHolder_MembersInjector.injectMarkMoodResourceFactory(instance, provideMarkMoodResourceFactoryProvider.get());
      return instance;
    }

    private ru.jaltatec.app.core.workManager.SendDeviceTokenWorker injectSendDeviceTokenWorker(
            ru.jaltatec.app.core.workManager.SendDeviceTokenWorker instance) {


      // The worker gets the shared login repository. If no screen has touched the API yet, this
      // get() builds the whole HTTP chain behind it.
      ru.jaltatec.app.core.workManager.SendDeviceTokenWorker_MembersInjector.injectRepository(instance, provideLoginRepositoryProvider.get());
      return instance;
    }

    /**
     * The only way to build a component. factory() returns a new one each time, and it carries no
     * state between create() calls.
     */
    private static final class Factory implements DnevnikAppComponent.Factory {
      @Override
      public DnevnikAppComponent create(Context applicationContext) {
        // A null context throws NullPointerException here, before any module is built, so the
        // InstanceFactory in initialize never receives null through this path.
        dagger.internal.Preconditions.checkNotNull(applicationContext);
        // Every create() makes fresh NetworkModule and SystemModule instances, and initialize
        // hands them to every factory. Modules are therefore never shared between two components.
        return new DaggerDnevnikAppComponent(new NetworkModule(), new SystemModule(), applicationContext);
      }
    }
  }
