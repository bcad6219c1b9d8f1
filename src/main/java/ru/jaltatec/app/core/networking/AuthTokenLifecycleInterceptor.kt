/*
 * Adds the stored access token to every outgoing request. For any request whose path lacks a
 * "bycredentials" segment, it may first refresh that token through a separate POST. The refresh
 * saves new credentials to SettingsRepository, and the header step reads them from there, so the
 * refresh must come before the header is built.
 */
package ru.jaltatec.app.core.networking

import java.util.concurrent.TimeUnit
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import ru.jaltatec.app.core.networking.responses.LoginResponse
import ru.jaltatec.app.core.storage.SettingsRepository

class AuthTokenLifecycleInterceptor(
    val settingsRepository: SettingsRepository,
    val jsonConverter: JsonConverter
) : Interceptor {
    @Suppress("LocalVariableName")
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val authTokenExpireDate = settingsRepository.getAuthTokenExpireDate()
        // Login-by-credentials calls skip the refresh, as do calls made while no expiry date is
        // stored.
        if (!request.url.pathSegments.contains("bycredentials") && authTokenExpireDate != null) {
            val currentTime = System.currentTimeMillis()
            // Example: an expiry two days ahead is below now plus three days and above now, so a
            // refresh runs; an expiry already past fails the second test.
            val _3Days = TimeUnit.DAYS.toMillis(3)
            // Refresh a still valid token that expires within the next three days
            if (settingsRepository.refreshToken.isNotEmpty() && authTokenExpireDate.time < currentTime + _3Days && authTokenExpireDate.time > currentTime) {
                refreshToken(chain)
            }
        }
        // The token is read after any refresh, so a successful refresh applies to this same
        // request.
        val newRequest = request.newBuilder()
            .removeHeader("Access-Token")
            .addHeader("Access-Token", settingsRepository.accessToken)
            .build()
        return chain.proceed(newRequest)
    }

    private fun refreshToken(chain: Interceptor.Chain) {
        val data = RequestData("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "RefreshToken", settingsRepository.refreshToken)
        val request = chain.request().newBuilder()
        val body = jsonConverter.json.encodeToString(data).toRequestBody("application/json".toMediaType())
        // The original request's builder is reused, so its other headers carry over into the
        // refresh call.
        val response = chain.proceed(request.post(body).url("${ApiHost.refreshHost}/mobile/v8.0/authorizations/byrefreshtoken").build())
        // On a failed or bodyless response the stored credentials stay as they were.
        if (response.isSuccessful) response.body?.string()?.let { string ->
            settingsRepository.setLoginData(
                jsonConverter.json.decodeFromString<LoginResponse.Credentials>(string),
                settingsRepository.lastAccount
            )
        }
        // Releases the refresh response before the main request proceeds.
        response.close()
    }

    @Serializable
    data class RequestData(
        val client_id: String,
        val client_secret: String,
        val grant_type: String,
        val refreshToken: String
    )
}
