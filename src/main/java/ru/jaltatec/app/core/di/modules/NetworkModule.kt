/*
 * Builds the app's HTTP stack for Dagger. A single OkHttpClient carries a fixed chain of
 * interceptors, and two Retrofit instances share that client and one JSON converter factory. The
 * instances differ only in base URL and are told apart by @Named qualifiers. The API interfaces
 * created from them are wrapped by the repository bindings below, so every repository call goes
 * through the same interceptor chain. Every object is scoped @Singleton, so the client,
 * interceptors and repositories are built once per component. One interceptor writes the backend
 * payment state into SettingsRepository as a side effect of ordinary responses.
 */
package ru.jaltatec.app.core.di.modules

import android.content.Context

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import dagger.Module
import dagger.Provides

import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import javax.inject.Named
import javax.inject.Singleton
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

import ru.jaltatec.app.core.UploadRemoteRepository
import ru.jaltatec.app.core.UploadRemoteRepositoryImpl
import ru.jaltatec.app.core.networking.ApiHost
import ru.jaltatec.app.core.networking.AuthTokenLifecycleInterceptor
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.DnevnikAttachmentApi
import ru.jaltatec.app.core.networking.ErrorInterceptor
import ru.jaltatec.app.core.networking.ExternalRequestInterceptor
import ru.jaltatec.app.core.networking.JsonConverter
import ru.jaltatec.app.core.networking.UploadAttachmentsManager
import ru.jaltatec.app.core.networking.UploadManager
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.payments.PaymentStateCheckerService
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.login.repository.LoginRepository
import ru.jaltatec.app.ui.login.repository.RemoteLoginRepository
import ru.jaltatec.app.ui.main.general.MainRepository
import ru.jaltatec.app.ui.main.general.MainRepositoryImpl
import ru.jaltatec.app.ui.main.rating.bySubject.repository.RatingBySubjectRemoteRepository
import ru.jaltatec.app.ui.main.rating.bySubject.repository.RatingBySubjectRemoteRepositoryImpl
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.repository.RatingGroupRepository
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.repository.RatingGroupRepositoryImpl
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.repository.RatingPersonalRepository
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.repository.RatingPersonalRepositoryImpl
import ru.jaltatec.app.ui.main.sections.communication.chat.repository.AttachmentRepositoryImpl
import ru.jaltatec.app.ui.main.sections.communication.chat.repository.ChatsRemoteRepositoryImpl
import ru.jaltatec.app.ui.main.sections.communication.chat.repository.ExternalDataProviderImpl
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.AttachmentRepository
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.ChatDetailsRemoteRepository
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.ChatDetailsRemoteRepositoryImpl
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.ChatsRemoteRepository
import ru.jaltatec.app.ui.main.sections.daybook.repositories.DayBookRepository
import ru.jaltatec.app.ui.main.sections.daybook.repositories.DayBookRepositoryImpl
import ru.jaltatec.app.ui.main.sections.feed.markDetails.repository.MarkDetailsRepository
import ru.jaltatec.app.ui.main.sections.feed.markDetails.repository.MarkDetailsRepositoryImpl
import ru.jaltatec.app.ui.main.sections.feed.repositories.FeedRepository
import ru.jaltatec.app.ui.main.sections.feed.repositories.FeedRepositoryImpl
import ru.jaltatec.app.ui.main.sections.feed.tracker.repository.ChildrenPositionRemoteRepository
import ru.jaltatec.app.ui.main.sections.feed.tracker.repository.ChildrenPositionRemoteRepositoryImpl
import ru.jaltatec.app.ui.main.sections.feed.tracker.repository.LinkChildRemoteRepository
import ru.jaltatec.app.ui.main.sections.feed.tracker.repository.LinkChildRemoteRepositoryImpl
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.repository.RemotePlacesRepository
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.repository.RemotePlacesRepositoryImpl
import ru.jaltatec.app.ui.main.sections.grades.repositories.GradesRepository
import ru.jaltatec.app.ui.main.sections.grades.repositories.GradesRepositoryImpl
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.repository.SubjectDetailsRepository
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.repository.SubjectDetailsRepositoryImpl
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuRemoteRepository
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuRemoteRepositoryImpl
import ru.jaltatec.app.ui.main.sections.post.repositories.PostRemoteRepository
import ru.jaltatec.app.ui.main.sections.post.repositories.PostRepository
import ru.jaltatec.app.ui.main.sections.profile.groupTariff.repository.EnterGroupCodeRepository
import ru.jaltatec.app.ui.main.sections.profile.groupTariff.repository.EnterGroupCodeRepositoryImpl
import ru.jaltatec.app.ui.main.sections.profile.push_check.CheckPushRepository
import ru.jaltatec.app.ui.main.sections.profile.push_check.CheckPushRepositoryImpl
import ru.jaltatec.app.ui.main.sections.profile.repositories.ProfileRemoteRepository
import ru.jaltatec.app.ui.main.sections.profile.repositories.ProfileRemoteRepositoryImpl
import ru.jaltatec.app.ui.payments.repository.PaymentRepository
import ru.jaltatec.app.ui.payments.repository.RemotePaymentRepository
import ru.jaltatec.chat.main.v2.ExternalDataProvider

@Module
class NetworkModule {

    companion object {
        const val main = "main"
        const val attachment = "attachments"
    }

    /**
     * Creates the Retrofit proxy for the main API once; all repositories below, except the
     * attachment repository, receive this instance.
     */
    @Provides
    @Singleton
    internal fun providesDnevnikApi(@Named(main) retrofit: Retrofit): DnevnikApi {
        return retrofit.create(DnevnikApi::class.java)
    }

    /**
     * Same as the main API, but built on the attachments Retrofit, so its calls resolve against
     * the derived attachments base URL.
     */
    @Provides
    @Singleton
    internal fun providesDnevnikAttachmentApi(@Named(attachment) retrofit: Retrofit): DnevnikAttachmentApi {
        return retrofit.create(DnevnikAttachmentApi::class.java)
    }

    /**
     * Main Retrofit: base URL is ApiHost.url as is. The RxJava2 adapter lets API methods return Rx
     * types, and the shared converter factory decodes JSON bodies.
     */
    @Provides
    @Named(main)
    @Singleton
    internal fun provideRetrofit(client: OkHttpClient, factory: Converter.Factory): Retrofit {
        return Retrofit.Builder()
            .baseUrl(ApiHost.url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(factory)
            .client(client)
            .build()
    }

    @Provides
    @Singleton
    internal fun provideConverterFactory(converter: Json): Converter.Factory {
        // Media type the kotlinx.serialization converter attaches to request bodies it serializes.
        val contentType = "application/json".toMediaType()
        @OptIn(ExperimentalSerializationApi::class)
        return converter.asConverterFactory(contentType)
    }

    @Provides
    @Named(attachment)
    @Singleton
    internal fun provideAttachmentsRetrofit(client: OkHttpClient, factory: Converter.Factory): Retrofit {
        // The attachments host is derived from the API host
        return Retrofit.Builder()
            .baseUrl(ApiHost.url
                .replace("//", "//attachments.")
                .replace("api.", ""))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(factory)
            .client(client)
            .build()
    }

    /**
     * Application interceptors run on the request in the order they are added: X-Platform,
     * crashlytics, payment, error, auth token, external request. Responses pass back through them
     * in reverse order, so the payment interceptor sees a response only after the error, auth and
     * external interceptors have returned it.
     */
    @Provides
    @Singleton
    internal fun provideOkHttpClient(
        @Named("crashlyticsErrorsInterceptor") fabricInterceptor: Interceptor,
        @Named("paymentStateInterceptor") paymentStateInterceptor: Interceptor,
        @Named("xPlatformInterceptor") xPlatformInterceptor: Interceptor,
        @Named("errorInterceptor") errorInterceptor: Interceptor,
        @Named("authTokenLifecycleInterceptor") authTokenLifecycleInterceptor: Interceptor,
        @Named("externalRequestInterceptor") externalRequestInterceptor: Interceptor
    ): OkHttpClient {
        // Stetho is a network interceptor, so it sees the request after every application
        // interceptor has changed it, and it also sees each actual network exchange.
        val builder = OkHttpClient.Builder()
            .addNetworkInterceptor(StethoInterceptor())
            .addInterceptor(xPlatformInterceptor)
            .addInterceptor(fabricInterceptor)
            .addInterceptor(paymentStateInterceptor)
            .addInterceptor(errorInterceptor)
            .addInterceptor(authTokenLifecycleInterceptor)

        // Added last among the application interceptors, so it is the closest to the network and
        // receives the request with every earlier header already applied.
        builder.addInterceptor(externalRequestInterceptor)

        return builder.build()
    }

    @Provides
    @Named("xPlatformInterceptor")
    @Singleton
    internal fun provideXPlatformInterceptor(): Interceptor = object : Interceptor {
        // addHeader appends, so a request that already carries X-Platform would go out with two
        // values for it.
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request().newBuilder()
                .addHeader("X-Platform", "android")
                .build()
            return chain.proceed(request)
        }
    }


    @Provides
    @Named("crashlyticsErrorsInterceptor")
    @Singleton
    internal fun provideCrashlyticsErrorsInterceptor(settingsRepository: SettingsRepository): Interceptor =
        object : Interceptor {
            // Passes the request through unchanged and returns the response as received.
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                return chain.proceed(request)
            }
        }


    @Provides
    @Named("paymentStateInterceptor")
    @Singleton
    internal fun providePaymentStateInterceptor(
        settingsRepository: SettingsRepository,
        applicationContext: Context,
        subscriptionStateProvider: ISubscriptionStateProvider,
        converter: JsonConverter
    ): Interceptor {
        // Inspects each response for a payment-state flag without consuming its body. Failures of
        // the call itself are printed and rethrown, so Retrofit and Rx still receive the original
        // exception.
        return object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                try {
                    val response: Response = chain.proceed(request)

                    // contentLength() is null here when there is no body, and -1 when the length
                    // is unknown, for example with chunked transfer. In both cases the payment
                    // check is skipped.
                    response.body?.contentLength()?.also { contentLength ->
                        if (contentLength >= 0) {
                            // peekBody copies up to contentLength bytes into a separate buffer, so
                            // the body returned to Retrofit stays unread. For example, a 512-byte
                            // response is copied in full, and the copy is parsed by the helper
                            // below.
                            response.peekBody(contentLength).checkBaseResponsePaymentState(
                                settingsRepository,
                                applicationContext,
                                subscriptionStateProvider,
                                converter
                            )
                        }
                    }

                    return response

                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        }
    }

    /**
     * Parses the peeked body as BaseResponse and acts only when mobileSubscriptionStatus is
     * present and isPaid differs from the stored backend state. Any parse or update exception is
     * printed and swallowed, so a non-JSON or unrelated body never breaks the request. Example:
     * the stored state is false and a response has isPaid true. The provider is updated,
     * PaymentStateCheckerService starts, and true is stored; later paid responses then match and
     * do nothing.
     */
    private fun ResponseBody.checkBaseResponsePaymentState(
        settingsRepository: SettingsRepository,
        applicationContext: Context,
        subscriptionStateProvider: ISubscriptionStateProvider,
        converter: JsonConverter
    ) {
        try {
            // string() reads and closes only the peeked copy; the live response body is untouched.
            val jsonString = this.string()
            val baseResponse =
                converter.json.decodeFromString<BaseResponse>(jsonString)
            if (baseResponse.mobileSubscriptionStatus != null) {
                // Comparing with the stored value keeps the checker service from being started on
                // every response that carries the status.
                if (settingsRepository.getBackendPaymentState() != baseResponse.isPaid) {
                    subscriptionStateProvider.updateBackendPaymentState(baseResponse.isPaid)
                    PaymentStateCheckerService.start(applicationContext)
                    // The new state is stored only after the service has started. If an earlier
                    // step throws, nothing is stored, and the next response with the flag repeats
                    // the update.
                    settingsRepository.setBackendPaymentState(baseResponse.isPaid)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @Provides
    @Named("errorInterceptor")
    @Singleton
    fun provideErrorInterceptor(
        applicationContext: Context,
        converter: JsonConverter
    ): Interceptor {
        // Built with the same JsonConverter that the payment and auth interceptors receive.
        return ErrorInterceptor(applicationContext, converter)
    }

    @Provides
    @Named("authTokenLifecycleInterceptor")
    @Singleton
    fun provideAuthTokenLifecycleInterceptor(
        settingsRepository: SettingsRepository,
        jsonConverter: JsonConverter
    ): Interceptor {
        return AuthTokenLifecycleInterceptor(settingsRepository, jsonConverter)
    }

    @Provides
    @Named("externalRequestInterceptor")
    @Singleton
    fun provideExternalRequestInterceptor(
        settingsRepository: SettingsRepository
    ): Interceptor {
        return ExternalRequestInterceptor(settingsRepository)
    }

    /**
     * Creates a TLS SSLContext whose trust decisions come only from the injected trust manager.
     * The null key-manager argument means no client certificate is offered.
     */
    @Provides
    @Singleton
    internal fun provideSslSocketFactory(trustManager: X509TrustManager): SSLSocketFactory {
        var sslContext: SSLContext? = null

        try {
            sslContext = SSLContext.getInstance("TLS")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        try {
            // A new SecureRandom supplies the randomness for the TLS handshakes made by sockets
            // from this context.
            sslContext!!.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }

        return sslContext!!.socketFactory
    }

    /**
     * The upload manager takes the avatar upload repository bound below, which uses the main API.
     */
    @Provides
    @Singleton
    internal fun provideUploadManager(
        applicationContext: Context,
        repository: UploadRemoteRepository,
        settingsRepository: SettingsRepository
    ): UploadManager {
        return UploadManager(applicationContext, repository, settingsRepository)
    }

    /**
     * Attachment uploads go through AttachmentRepository, which is bound to the attachments API
     * rather than the main one.
     */
    @Provides
    @Singleton
    internal fun providesAttachmentsUploadManager(
        applicationContext: Context,
        attachmentRepository: AttachmentRepository,
        settingsRepository: SettingsRepository
    ): UploadAttachmentsManager {
        return UploadAttachmentsManager(applicationContext, attachmentRepository, settingsRepository)
    }

    /**
     * The repository bindings from here on wrap DnevnikApi, so their requests share the main base
     * URL and the full interceptor chain.
     */
    @Provides
    @Singleton
    fun provideChatRemoteRepository(api: DnevnikApi): ChatsRemoteRepository {
        return ChatsRemoteRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideBindChildRemoteRepository(api: DnevnikApi): LinkChildRemoteRepository {
        return LinkChildRemoteRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideChildrenPositionRemoteRepository(api: DnevnikApi): ChildrenPositionRemoteRepository {
        return ChildrenPositionRemoteRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun providePlacesRemoteRepository(api: DnevnikApi): RemotePlacesRepository {
        return RemotePlacesRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideCheckPushRepository(
        api: DnevnikApi
    ): CheckPushRepository = CheckPushRepositoryImpl(api)

    @Provides
    @Singleton
    fun provideUploadAvatarRemoteRepository(api: DnevnikApi): UploadRemoteRepository {
        return UploadRemoteRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideProfileRemoteRepository(api: DnevnikApi): ProfileRemoteRepository {
        return ProfileRemoteRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRatingPersonalRepository(api: DnevnikApi): RatingPersonalRepository =
        RatingPersonalRepositoryImpl(api)

    @Provides
    @Singleton
    fun provideRatingGroupRepository(api: DnevnikApi): RatingGroupRepository =
        RatingGroupRepositoryImpl(api)

    /**
     * PostRepository is bound to PostRemoteRepository, which takes the main API only.
     */
    @Provides
    @Singleton
    fun provideAdsRemoteRepository(api: DnevnikApi): PostRepository {
        return PostRemoteRepository(api)
    }

    @Provides
    @Singleton
    fun provideDayBookRepository(api: DnevnikApi): DayBookRepository {
        return DayBookRepositoryImpl(api)
    }


    /**
     * The only repository built on DnevnikAttachmentApi; it also reads SettingsRepository.
     */
    @Provides
    @Singleton
    fun providesAttachmentRepository(
        api: DnevnikAttachmentApi,
        settingsRepository: SettingsRepository
    ): AttachmentRepository {
        return AttachmentRepositoryImpl(api, settingsRepository)
    }

    @Provides
    @Singleton
    fun providesFeedRepository(
        api: DnevnikApi,
        settingsRepository: SettingsRepository
    ): FeedRepository {
        return FeedRepositoryImpl(api, settingsRepository)
    }

    @Provides
    @Singleton
    fun providesMarkDetailsRepository(
        api: DnevnikApi
    ): MarkDetailsRepository {
        return MarkDetailsRepositoryImpl(api)
    }


    /**
     * The login repository also receives the application Context, unlike most bindings here, which
     * take only the API.
     */
    @Provides
    @Singleton
    fun provideLoginRepository(api: DnevnikApi, applicationContext: Context): LoginRepository =
        RemoteLoginRepository(api, applicationContext)

    @Provides
    @Singleton
    fun provideGradesRepository(api: DnevnikApi): GradesRepository =
        GradesRepositoryImpl(api)

    @Provides
    @Singleton
    fun provideSubjectDetailsRepository(api: DnevnikApi): SubjectDetailsRepository =
        SubjectDetailsRepositoryImpl(api)

    /**
     * The menu repository reads SettingsRepository alongside the API.
     */
    @Provides
    @Singleton
    fun provideMenuRemoteRepository(api: DnevnikApi, settingsRepository: SettingsRepository): MenuRemoteRepository =
        MenuRemoteRepositoryImpl(api, settingsRepository)

    @Provides
    @Singleton
    fun providePaymentRepository(api: DnevnikApi): PaymentRepository =
        RemotePaymentRepository(api)

    @Provides
    @Singleton
    fun provideMainRepository(api: DnevnikApi): MainRepository =
        MainRepositoryImpl(api)

    @Provides
    @Singleton
    fun provideChatDetailsRepository(api: DnevnikApi): ChatDetailsRemoteRepository =
        ChatDetailsRemoteRepositoryImpl(api)

    @Provides
    @Singleton
    fun providesEnterGroupCodeRepository(
        api: DnevnikApi
    ): EnterGroupCodeRepository = EnterGroupCodeRepositoryImpl(api)

    @Provides
    @Singleton
    fun providesRatingBySubjectRemoteRepository(
        api: DnevnikApi
    ): RatingBySubjectRemoteRepository = RatingBySubjectRemoteRepositoryImpl(api)

    /**
     * Supplies the chat module's ExternalDataProvider interface with an app-side implementation
     * backed by the main API and SettingsRepository.
     */
    @Provides
    @Singleton
    fun provideExternalDataProvider(
        api: DnevnikApi, settingsRepository: SettingsRepository
    ): ExternalDataProvider = ExternalDataProviderImpl(api, settingsRepository)



    @Provides
    @Singleton
    internal fun provideHostNameVerifier(): HostnameVerifier {
        // Only the exact API host (ApiHost.url without its scheme, "api.school.example" by default)
        // passes, and the SSL session is ignored. Any other host, including the derived
        // attachments host, is rejected by this verifier.
        return HostnameVerifier { hostname, _ ->
            hostname == ApiHost.url.replace("https://", "")
        }
    }
}
