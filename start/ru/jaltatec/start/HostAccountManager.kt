package ru.jaltatec.start

// The platform's part of AccountManager.addAccount, which Robolectric leaves out: find the app's
// authenticator service in the manifest, bind it, ask it to add an account, start the activity it
// returns, and finish the call when that activity answers through the authenticator response.
// Likewise blockingGetAuthToken asks the authenticator when no token of that type is stored.

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorException
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.accounts.OperationCanceledException
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAccountManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@Implements(AccountManager::class)
class HostAccountManager : ShadowAccountManager() {

    @Implementation
    override fun addAccount(
        accountType: String, authTokenType: String?, requiredFeatures: Array<String>?, addAccountOptions: Bundle?,
        activity: Activity?, callback: AccountManagerCallback<Bundle>?, handler: Handler?
    ): AccountManagerFuture<Bundle> {
        val future = HostFuture()
        val post = { (handler ?: Handler(Looper.getMainLooper())).post { callback?.run(future) } }
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(result: Bundle) {
                val intent = result.getParcelable<Intent>(AccountManager.KEY_INTENT)
                if (intent != null && activity != null) activity.startActivity(intent)
                else { future.answer(result); post() }
            }
            override fun onRequestContinued() {}
            override fun onError(code: Int, message: String?) { future.fail(OperationCanceledException(message)); post() }
        }
        // The system answers on its own thread; the app's main thread is where services are bound here.
        Handler(Looper.getMainLooper()).post {
            authenticator(accountType).addAccount(response, accountType, authTokenType, requiredFeatures, addAccountOptions ?: Bundle())
        }
        return future
    }

    /** The stored token, else the authenticator's answer, stored when it holds a token (call off the main thread). */
    @Implementation
    override fun blockingGetAuthToken(account: Account, authTokenType: String, notifyAuthFailure: Boolean): String? {
        peekAuthToken(account, authTokenType)?.let { return it }
        val future = HostFuture()
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(result: Bundle) = future.answer(result)
            override fun onRequestContinued() {}
            override fun onError(code: Int, message: String?) = future.fail(AuthenticatorException(message))
        }
        Handler(Looper.getMainLooper()).post {
            authenticator(account.type).getAuthToken(response, account, authTokenType, Bundle())
        }
        return future.result.getString(AccountManager.KEY_AUTHTOKEN)?.also { setAuthToken(account, authTokenType, it) }
    }

    /** The service of the manifest that answers android.accounts.AccountAuthenticator, bound as the system binds it. */
    private fun authenticator(accountType: String): IAccountAuthenticator {
        val context = RuntimeEnvironment.getApplication()
        val action = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(context.packageName)
        val info = context.packageManager.queryIntentServices(action, 0).firstOrNull()?.serviceInfo
            ?: error("no authenticator for $accountType in the manifest")
        // The authenticator lets only the system (which holds ACCOUNT_MANAGER) call it.
        shadowOf(context).grantPermissions("android.permission.ACCOUNT_MANAGER")
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.name) as Class<out Service>, action).create().get()
        return IAccountAuthenticator.Stub.asInterface(service.onBind(action))
    }

    /** Blocks off the main thread until answered, as the platform's future does. */
    private class HostFuture : AccountManagerFuture<Bundle> {
        private val done = CountDownLatch(1)
        private var answer: Bundle? = null
        private var failure: Exception? = null
        fun answer(result: Bundle) { answer = result; done.countDown() }
        fun fail(error: Exception) { failure = error; done.countDown() }
        override fun cancel(mayInterruptIfRunning: Boolean) = false
        override fun isCancelled() = false
        override fun isDone() = done.count == 0L
        override fun getResult(): Bundle = getResult(1, TimeUnit.MINUTES)
        override fun getResult(timeout: Long, unit: TimeUnit?): Bundle {
            check(isDone || Looper.myLooper() != Looper.getMainLooper()) { "calling this from your main thread can lead to deadlock" }
            done.await(timeout, unit ?: TimeUnit.MILLISECONDS)
            return failure?.let { throw it } ?: answer ?: throw OperationCanceledException("not answered")
        }
    }
}
