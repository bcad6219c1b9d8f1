/*
 * Reads every response body passing through this OkHttp interceptor. When the HTTP status is
 * successful, it decodes the body as BaseResponse and turns a reported error into an exception. It
 * then returns a copy of the response rebuilt from the read text. Any exception along the way is
 * replaced by a plain Throwable whose message is either a localized connection text or derived
 * from the original message.
 */
package ru.jaltatec.app.core.networking

import android.content.Context

import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException

import kotlinx.serialization.decodeFromString

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.responses.BaseResponse

class ErrorInterceptor(
    private val applicationContext: Context,
    private val converter: JsonConverter
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val response = chain.proceed(chain.request())
            var bodyString = response.body?.string()
            if (response.isSuccessful) {
                checkBaseResponseSuccess(bodyString)
            }
            val contentType = response.body?.contentType()
            val body = bodyString ?: ""
            // The original body has been consumed, so it is rebuilt from the read string
            val newBody = body.toResponseBody(contentType)
            return response.newBuilder()
                .body(newBody)
                .build()

        } catch (t: Exception) {
            throw handleOtherException(t)
        }
    }

    private fun checkBaseResponseSuccess(bodyString: String?) {
        // A null body skips decoding. A body that cannot be decoded as BaseResponse throws from
        // decodeFromString, which is not an IOException and so ends in the Unknown Error branch.
        var baseResponse =  bodyString?.let { converter.json.decodeFromString<BaseResponse>(it) }
        if (baseResponse?.hasError() == true) {
            // Example: if description is null and errorCode is set, the message is the errorCode.
            // The catch in intercept then keeps that text through the IOException branch.
            throw IOException(baseResponse.description ?: baseResponse.errorCode)
        }
    }

    private fun handleOtherException(t: Throwable): Throwable {
        // ConnectException and UnknownHostException both map to the same connection string. Other
        // IOExceptions keep their own message.
        val message = when {
            t is ConnectException -> {
                applicationContext.getString(R.string.network_error_check_connection)
            }
            t is UnknownHostException -> {
                applicationContext.getString(R.string.network_error_check_connection)
            }
            t is IOException -> {
                t.localizedMessage
            }
            else -> {
                "Unknown Error: ${t.localizedMessage}"
            }
        }
        return Throwable(message)
    }
}
