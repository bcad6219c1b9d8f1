/*
 * Assembles the OkHttpClient from six interceptors through NetworkModule. get() resolves every
 * interceptor provider in a fixed order: fabric, payment state, x-platform, error, auth token
 * lifecycle, external request. It forwards all six to the static method, which calls
 * provideOkHttpClient$app on the module and throws a NullPointerException if that returns null.
 * Any interceptor provider that throws stops the build before the module is reached, and the
 * providers after it are not asked.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Calls NetworkModule.provideOkHttpClient on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 * The module method is internal, so its JVM name carries the module suffix: provideOkHttpClient$app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  // All six providers share the type Provider<Interceptor>, so the compiler cannot catch two of
  // them being swapped. They are told apart only by position in the constructor, in create and in
  // the static method.
  private final Provider<Interceptor> fabricInterceptorProvider;

  private final Provider<Interceptor> paymentStateInterceptorProvider;

  private final Provider<Interceptor> xPlatformInterceptorProvider;

  private final Provider<Interceptor> errorInterceptorProvider;

  private final Provider<Interceptor> authTokenLifecycleInterceptorProvider;

  private final Provider<Interceptor> externalRequestInterceptorProvider;

  // Keep the argument order identical to create and to the static provide method. A reordering
  // here compiles cleanly but feeds an interceptor into the wrong module parameter.
  public NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory(NetworkModule module, Provider<Interceptor> fabricInterceptorProvider, Provider<Interceptor> paymentStateInterceptorProvider, Provider<Interceptor> xPlatformInterceptorProvider, Provider<Interceptor> errorInterceptorProvider, Provider<Interceptor> authTokenLifecycleInterceptorProvider, Provider<Interceptor> externalRequestInterceptorProvider) {
    this.module = module;
    this.fabricInterceptorProvider = fabricInterceptorProvider;
    this.paymentStateInterceptorProvider = paymentStateInterceptorProvider;
    this.xPlatformInterceptorProvider = xPlatformInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.authTokenLifecycleInterceptorProvider = authTokenLifecycleInterceptorProvider;
    this.externalRequestInterceptorProvider = externalRequestInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call resolves six providers and builds a new client through the module, and nothing
    // here reuses an earlier result.
    return provideOkHttpClient$app_DnevnikMoscowRelease(module, fabricInterceptorProvider.get(), paymentStateInterceptorProvider.get(), xPlatformInterceptorProvider.get(), errorInterceptorProvider.get(), authTokenLifecycleInterceptorProvider.get(), externalRequestInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory create(NetworkModule module, Provider<Interceptor> fabricInterceptorProvider, Provider<Interceptor> paymentStateInterceptorProvider, Provider<Interceptor> xPlatformInterceptorProvider, Provider<Interceptor> errorInterceptorProvider, Provider<Interceptor> authTokenLifecycleInterceptorProvider, Provider<Interceptor> externalRequestInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory(module, fabricInterceptorProvider, paymentStateInterceptorProvider, xPlatformInterceptorProvider, errorInterceptorProvider, authTokenLifecycleInterceptorProvider, externalRequestInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient$app_DnevnikMoscowRelease(NetworkModule instance, Interceptor fabricInterceptor, Interceptor paymentStateInterceptor, Interceptor xPlatformInterceptor, Interceptor errorInterceptor, Interceptor authTokenLifecycleInterceptor, Interceptor externalRequestInterceptor) {
    // Arguments reach the module in the same positions they arrive here, so the module's own
    // parameter order decides where each interceptor goes.
    return Preconditions.checkNotNull(instance.provideOkHttpClient$app(fabricInterceptor, paymentStateInterceptor, xPlatformInterceptor, errorInterceptor, authTokenLifecycleInterceptor, externalRequestInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
