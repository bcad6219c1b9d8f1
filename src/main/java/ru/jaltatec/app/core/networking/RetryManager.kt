package ru.jaltatec.app.core.networking

import android.accounts.AccountManager
import android.content.Context

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import ru.jaltatec.app.R
import ru.jaltatec.app.core.account.AccountHelper
import ru.jaltatec.app.core.account.AccountUtils
import ru.jaltatec.app.core.storage.SettingsRepository

/**
 * Decides, inside retryWhen, whether a failed request is sent again. Used as
 * `.retryWhen { errors -> errors.flatMap { retryManager.observeRetry(it) } }`: an emitted item
 * resubscribes the request, an error ends it with that error.
 *
 * - 401: the access token is dead. The token is invalidated in AccountManager and a new one is
 *   asked from the app's authenticator for the stored account; if a different token comes back it
 *   is stored and the request is retried once more, otherwise the 401 is passed on.
 * - a code in [serviceUnavailableCodes]: ends with CustomNetworkException of type
 *   ServiceUnavailable, which screens turn into the "service unavailable" page.
 * - anything else is passed on unchanged (ErrorInterceptor already gave it a display message).
 */
class RetryManager(
    private val context: Context,
    private val accountHelper: AccountHelper,
    private val accountManager: AccountManager,
    private val settingsRepository: SettingsRepository
) {

    companion object {
        /**
         * HTTP codes that mean the backend is down or overloaded rather than the request wrong.
         */
        @JvmField
        val serviceUnavailableCodes = listOf(502, 503, 504)

        private const val ACCOUNT_TYPE = "mosreg.dnevnik.app"
        private const val AUTH_TOKEN_TYPE = "full_access"
    }

    fun observeRetry(throwable: Throwable): Flowable<Any> {
        if (throwable is HttpException) {
            val code = throwable.code()
            if (code == 401) {
                return Flowable.fromCallable<Any> { renewToken() ?: throw throwable }
                    .subscribeOn(Schedulers.io())
            }
            if (code in serviceUnavailableCodes) {
                return Flowable.error(
                    CustomNetworkException(
                        context.getString(R.string.service_temporary_unaavailable),
                        CustomNetworkException.Type.ServiceUnavailable
                    )
                )
            }
        }
        return Flowable.error(throwable)
    }

    /**
     * Same as observeRetry.
     */
    fun observeRetries(throwable: Throwable): Flowable<Any> = observeRetry(throwable)

    /**
     * Same as observeRetry.
     */
    fun retry(throwable: Throwable): Flowable<Any> = observeRetry(throwable)

    /**
     * Returns the new token, or null when there is no account or the authenticator gives no new
     * one. Blocks, so it runs on the io scheduler.
     */
    private fun renewToken(): String? {
        val account = AccountUtils.getStoredAccount(context, settingsRepository) ?: return null
        val oldToken = settingsRepository.accessToken
        accountManager.invalidateAuthToken(ACCOUNT_TYPE, oldToken)
        val newToken = try {
            accountManager.blockingGetAuthToken(account, AUTH_TOKEN_TYPE, true)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (newToken.isNullOrEmpty() || newToken == oldToken) return null
        settingsRepository.updateToken(newToken)
        return newToken
    }
}
