/*
 * Builds the object graph for the enter-group-code bottom sheet and fills in its presenter. A
 * factory call wraps the application context and new module instances in a component. The
 * constructor then links one memoizing provider per dependency. Nothing is built until inject asks
 * for the presenter. That single get pulls the chain presenter, repository, API, Retrofit,
 * OkHttpClient and its six interceptors, settings repository, shared preferences and JSON. Each
 * link is built at most once for the life of one component.
 */
package ru.jaltatec.app.core.di.components;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

import ru.jaltatec.app.core.account.AccountHelper;
import ru.jaltatec.app.core.di.modules.EnterGroupCodeScreenModule;
import ru.jaltatec.app.core.di.modules.EnterGroupCodeScreenModule_ProvidesEnterGroupCodePresenterFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideErrorInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideExternalRequestInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesEnterGroupCodeRepositoryFactory;
import ru.jaltatec.app.core.di.modules.SystemModule;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAccountManagerFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideJsonConverterFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSettingsRepositoryFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvidesJsonFactory;
import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.networking.JsonConverter;
import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.profile.groupTariff.presenter.EnterGroupCodePresenter;
import ru.jaltatec.app.ui.main.sections.profile.groupTariff.repository.EnterGroupCodeRepository;
import ru.jaltatec.app.ui.main.sections.profile.groupTariff.view.EnterGroupCodeBottomSheet;
import ru.jaltatec.app.ui.main.sections.profile.groupTariff.view.EnterGroupCodeBottomSheet_MembersInjector;

/**
 * All state lives in the provider fields set once by initialize, so a component is usable only
 * through the object returned by factory().create(context).
 */
public final class DaggerEnterGroupCodeScreenComponent implements EnterGroupCodeScreenComponent {

	/**
	 * Creates fresh NetworkModule, SystemModule and EnterGroupCodeScreenModule objects on every
	 * call, so two components built this way share no modules and no cached instances.
	 */
	private static final class Factory implements EnterGroupCodeScreenComponent.Factory {

		@Override
		public EnterGroupCodeScreenComponent create(Context applicationContext) {
			// A null context throws NullPointerException here instead of failing later inside
			// whichever provider first needs the context.
			Preconditions.checkNotNull(applicationContext);
			return new DaggerEnterGroupCodeScreenComponent(
					new NetworkModule(),
					new SystemModule(),
					new EnterGroupCodeScreenModule(),
					applicationContext
			);
		}
	}

	/**
	 * Every field below holds a DoubleCheck-wrapped provider except applicationContextProvider,
	 * which simply returns the instance passed to the factory.
	 */
	private Provider<Json> providesJsonProvider;

	private Provider<Context> applicationContextProvider;

	private Provider<JsonConverter> provideJsonConverterProvider;

	private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

	private Provider<ISubscriptionStateProvider>
	provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider;

	private Provider<SettingsRepository> provideSettingsRepositoryProvider;

	private Provider<Interceptor>
	provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider;

	private Provider<Interceptor> providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider;

	private Provider<Interceptor> provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider;

	private Provider<Interceptor> provideErrorInterceptorProvider;

	private Provider<Interceptor> provideAuthTokenLifecycleInterceptorProvider;

	private Provider<Interceptor> provideExternalRequestInterceptorProvider;

	private Provider<OkHttpClient> provideOkHttpClient$app_DnevnikMoscowReleaseProvider;

	private Provider<Converter.Factory> provideConverterFactory$app_DnevnikMoscowReleaseProvider;

	private Provider<Retrofit> provideRetrofit$app_DnevnikMoscowReleaseProvider;

	private Provider<DnevnikApi> providesDnevnikApi$app_DnevnikMoscowReleaseProvider;

	private Provider<EnterGroupCodeRepository> providesEnterGroupCodeRepositoryProvider;

	private Provider<AccountManager> provideAccountManagerProvider;

	private Provider<AccountHelper> provideAccountHelper$app_DnevnikMoscowReleaseProvider;

	private Provider<RetryManager> provideRetryManager$app_DnevnikMoscowReleaseProvider;

	private Provider<EnterGroupCodePresenter> providesEnterGroupCodePresenterProvider;

	private DaggerEnterGroupCodeScreenComponent(
			NetworkModule networkModuleParam,
			SystemModule systemModuleParam,
			EnterGroupCodeScreenModule enterGroupCodeScreenModuleParam,
			Context applicationContextParam
	) {
		// The providers are wired in the constructor, so they are all in place before any caller
		// can reach inject.
		initialize(networkModuleParam, systemModuleParam, enterGroupCodeScreenModuleParam,
				applicationContextParam);
	}

	/**
	 * This is the only way in from outside, since both the constructor and the Factory class are
	 * private.
	 */
	public static EnterGroupCodeScreenComponent.Factory factory() {
		return new Factory();
	}

	@SuppressWarnings("unchecked")
	private void initialize(
			final NetworkModule networkModuleParam,
			final SystemModule systemModuleParam,
			final EnterGroupCodeScreenModule enterGroupCodeScreenModuleParam,
			final Context applicationContextParam
	) {
		// The same Json instance feeds both the JsonConverter and the Retrofit converter factory,
		// so both serialize with one configuration.
		this.providesJsonProvider =
				DoubleCheck.provider(SystemModule_ProvidesJsonFactory.create(systemModuleParam));

		// Wraps the context as a provider so module factories can take it like any other
		// dependency.
		this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
		// Assignment order in this method matters: each factory receives the current value of the
		// provider fields it depends on. Moving a line above one of its dependencies would pass
		// null and fail on the first get.
		this.provideJsonConverterProvider =
				DoubleCheck.provider(SystemModule_ProvideJsonConverterFactory.create(
						systemModuleParam,
						providesJsonProvider
				));

		// Shared preferences and the JSON converter are the two inputs of the settings repository.
		// Most network and system providers below depend on that repository, so it must be
		// assigned before them.
		this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider =
				DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(
						systemModuleParam,
						applicationContextProvider
				));

		this.provideSettingsRepositoryProvider =
				DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(
						systemModuleParam,
						provideSharedPreferences$app_DnevnikMoscowReleaseProvider,
						provideJsonConverterProvider
				));

		// This interceptor needs only the settings repository. It is the first of six interceptors
		// handed to the OkHttpClient factory.
		this.provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider =
				DoubleCheck.provider(
						NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(
								networkModuleParam,
								provideSettingsRepositoryProvider
						));

		// The subscription-state provider is wired here, ahead of the payment-state interceptor,
		// which is its only consumer in this component.
		this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider =
				DoubleCheck.provider(
						SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(
								systemModuleParam,
								provideSettingsRepositoryProvider
						));

		// This is the interceptor with the most inputs: settings, context, subscription state and
		// the JSON converter.
		this.providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider =
				DoubleCheck.provider(
						NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(
								networkModuleParam,
								provideSettingsRepositoryProvider,
								applicationContextProvider,
								provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider,
								provideJsonConverterProvider
						));

		// It needs only the module, with no other provider from this graph.
		this.provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider =
				DoubleCheck.provider(
						NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory.create(
								networkModuleParam));

		// The error and auth-token interceptors both take the JSON converter, so they share the
		// single converter instance cached above.
		this.provideErrorInterceptorProvider =
				DoubleCheck.provider(NetworkModule_ProvideErrorInterceptorFactory.create(
						networkModuleParam,
						applicationContextProvider,
						provideJsonConverterProvider
				));

		this.provideAuthTokenLifecycleInterceptorProvider =
				DoubleCheck.provider(NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory.create(
						networkModuleParam,
						provideSettingsRepositoryProvider,
						provideJsonConverterProvider
				));

		this.provideExternalRequestInterceptorProvider =
				DoubleCheck.provider(
						NetworkModule_ProvideExternalRequestInterceptorFactory.create(
								networkModuleParam, provideSettingsRepositoryProvider));

		// The six interceptor providers are passed in this sequence. Any ordering of them inside
		// the client is decided by the module method, not here.
		this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider =
				DoubleCheck.provider(
						NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(
								networkModuleParam,
								provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider,
								providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider,
								provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider,
								provideErrorInterceptorProvider,
								provideAuthTokenLifecycleInterceptorProvider,
								provideExternalRequestInterceptorProvider
						));

		// The converter factory reads the shared Json provider, so Retrofit responses decode with
		// the same settings as the settings repository.
		this.provideConverterFactory$app_DnevnikMoscowReleaseProvider =
				DoubleCheck.provider(
						NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory.create(
								networkModuleParam,
								providesJsonProvider
						));

		// Retrofit combines the cached client and converter factory. Because both are memoized,
		// the Retrofit instance and everything beneath it is built once per component.
		this.provideRetrofit$app_DnevnikMoscowReleaseProvider =
				DoubleCheck.provider(
						NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(
								networkModuleParam,
								provideOkHttpClient$app_DnevnikMoscowReleaseProvider,
								provideConverterFactory$app_DnevnikMoscowReleaseProvider
						));

		// The API provider depends on Retrofit alone, and the repository below depends on this API
		// alone.
		this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider =
				DoubleCheck.provider(
						NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(
								networkModuleParam,
								provideRetrofit$app_DnevnikMoscowReleaseProvider
						));

		// The repository is the network half of the presenter's inputs.
		this.providesEnterGroupCodeRepositoryProvider =
				DoubleCheck.provider(
						NetworkModule_ProvidesEnterGroupCodeRepositoryFactory.create(
								networkModuleParam,
								providesDnevnikApi$app_DnevnikMoscowReleaseProvider
						));

		// The account manager is obtained from the application context and is used only by the
		// retry manager below.
		this.provideAccountManagerProvider =
				DoubleCheck.provider(
						SystemModule_ProvideAccountManagerFactory.create(
								systemModuleParam, applicationContextProvider
						));

		this.provideAccountHelper$app_DnevnikMoscowReleaseProvider =
				DoubleCheck.provider(
						SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory.create(
								systemModuleParam,
								applicationContextProvider,
								provideSettingsRepositoryProvider
						));

		// The retry manager joins the account-manager branch with the settings branch. The
		// settings repository instance here is the same one the interceptors use.
		this.provideRetryManager$app_DnevnikMoscowReleaseProvider =
				DoubleCheck.provider(SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory.create(
						systemModuleParam,
						provideAccountManagerProvider,
						provideAccountHelper$app_DnevnikMoscowReleaseProvider,
						applicationContextProvider,
						provideSettingsRepositoryProvider
				));

		// The presenter is also memoized. For example, injecting two bottom sheets with one
		// component hands both the same presenter object, while a second component would build a
		// new one.
		this.providesEnterGroupCodePresenterProvider =
				DoubleCheck.provider(
						EnterGroupCodeScreenModule_ProvidesEnterGroupCodePresenterFactory.create(
								enterGroupCodeScreenModuleParam,
								providesEnterGroupCodeRepositoryProvider,
								provideRetryManager$app_DnevnikMoscowReleaseProvider
						));
	}

	@Override
	public void inject(EnterGroupCodeBottomSheet fragment) {
		// The return value of the helper is ignored because injection works by mutating the passed
		// fragment.
		injectEnterGroupCodeBottomSheet(fragment);
	}

	private EnterGroupCodeBottomSheet injectEnterGroupCodeBottomSheet(
			EnterGroupCodeBottomSheet instance
	) {
		// This get is the first point where any dependency is actually constructed. On the first
		// call it triggers the whole chain traced above, and later calls return the cached
		// presenter.
		EnterGroupCodeBottomSheet_MembersInjector.injectPresenter(
				instance, providesEnterGroupCodePresenterProvider.get());
		// The same instance comes back with its presenter field set, and nothing else on it is
		// touched.
		return instance;
	}
}
