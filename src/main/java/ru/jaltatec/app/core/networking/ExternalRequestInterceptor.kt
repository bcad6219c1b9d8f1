package ru.jaltatec.app.core.networking

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

import ru.jaltatec.app.core.storage.SettingsRepository

/**
 * The shared client adds the user's Access-Token to every request. This interceptor, the last
 * before the network, removes it from requests to any host other than the API host, its
 * attachments host and the trusted hosts kept in settings, so the token never leaks to outside
 * servers (e.g. a picture or banner URL).
 */
class ExternalRequestInterceptor(
    private val settingsRepository: SettingsRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host
        if (isTrusted(host)) return chain.proceed(request)
        return chain.proceed(request.newBuilder().removeHeader("Access-Token").build())
    }

    private fun isTrusted(host: String): Boolean {
        val apiUrl = ApiHost.url
        val apiHost = apiUrl.toHttpUrlOrNull()?.host
        val attachmentsHost = apiUrl.replace("//", "//attachments.").replace("api.", "")
            .toHttpUrlOrNull()?.host
        return host == apiHost || host == attachmentsHost || settingsRepository.getTrustedHosts().contains(host)
    }
}
