/*
 * Receives Firebase instance ID token refreshes and uploads the new token to the backend for the
 * stored user. onCreate must run before any refresh is handled, because it injects the API and
 * loads the stored account that the upload checks. The request runs on the io scheduler. Its
 * result or error is only logged. Its subscription lives in a CompositeDisposable that onDestroy
 * disposes.
 */
package ru.jaltatec.app.core.fcm

import android.accounts.Account
import android.accounts.AccountManager
import android.util.Log

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.jaltatec.app.core.account.AccountUtils
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.storage.Storage
import ru.jaltatec.app.ui.main.general.DnevnikApp

class InstanceIDService : FirebaseInstanceIdService() {

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var api: DnevnikApi

    var account: Account? = null

    /**
     * Holds in-flight upload subscriptions so that onDestroy can cancel them all at once.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        DnevnikApp.dnevnikAppComponent.inject(this)
        account = AccountUtils.getStoredAccount(this)
    }

    private fun sendRegistrationToServer(deviceToken: String) {
        // A userId of 0 means no user is stored. In that case, or when no account exists, the
        // token is dropped, and nothing in this class queues it for a later attempt.
        if (Storage.userId != 0L && account != null) {
            compositeDisposable.add(api.sendDeviceToken(deviceToken, Storage.accessToken)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        handleResponse(it)
                    }, { handleError(it) }))

        }
    }

    private fun handleError(it: Throwable) {
        it.printStackTrace()
    }

    private fun handleResponse(it: BaseResponse) {
        Log.i("onTokenRefresh: ", it.toString())
    }

    override fun onTokenRefresh() {
        val refreshedToken = FirebaseInstanceId.getInstance().token
        if (refreshedToken != null)
            sendRegistrationToServer(refreshedToken)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After disposal, any subscription added to a CompositeDisposable is disposed immediately.
        if(!compositeDisposable.isDisposed){
            compositeDisposable.dispose()
        }
    }
}
