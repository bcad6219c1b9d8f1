package ru.jaltatec.app.ui.login.user_registration

import android.app.Activity
import android.content.Intent

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import kotlinx.serialization.json.Json

import org.json.JSONObject

import ru.jaltatec.app.core.networking.models.ActivationData
import ru.jaltatec.app.core.networking.responses.LoginResponse

/**
 * Shared by the registration steps: the person the activation is for, the error text of a failed
 * request and the answer handed back to LoginActivity.
 */
object RegistrationResult {

    /**
     * The result intent carries the server's LoginResponse as JSON under this key.
     */
    const val LOGIN_RESPONSE_EXTRA = "LoginResponse"

    const val VALIDATION_RULES_EXTRA = "validationRules"

    fun personId(activity: Activity): Long =
        (activity.intent.getSerializableExtra("ActivationData") as? ActivationData)?.personId ?: 0

    /**
     * The server's description for an HTTP error, otherwise the exception's message.
     */
    fun errorMessage(throwable: Throwable): String? {
        if (throwable is HttpException) {
            try {
                val description = throwable.response()?.errorBody()?.string()
                    ?.let { JSONObject(it).optString("description") }
                if (!description.isNullOrEmpty()) return description
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return throwable.message
    }

    fun finish(activity: Activity, response: LoginResponse) {
        val data = Intent().putExtra(LOGIN_RESPONSE_EXTRA, Json.encodeToString(LoginResponse.serializer(), response))
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}
