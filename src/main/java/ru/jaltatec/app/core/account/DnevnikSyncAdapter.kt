/*
 * Runs a sync pass that moves no data of its own. It only asks the AccountManager for the
 * account's full_access auth token and records any failure in the SyncResult stats, where the sync
 * framework can see it. Both constructors fetch the AccountManager for the given context.
 */
package ru.jaltatec.app.core.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle

class DnevnikSyncAdapter : AbstractThreadedSyncAdapter {

    private var mAccountManager: AccountManager? = null

    constructor(context: Context, autoInitialize: Boolean) : super(context, autoInitialize) {
        mAccountManager = AccountManager.get(context)
    }

    constructor(context: Context, autoInitialize: Boolean, allowParallelSyncs: Boolean) : super(context, autoInitialize, allowParallelSyncs) {
        mAccountManager = AccountManager.get(context)
    }

    // Syncing only refreshes the account's auth token
    override fun onPerformSync(account: Account, extras: Bundle, authority: String, provider: ContentProviderClient, syncResult: SyncResult) {
        try {
            // The returned token is discarded. Passing true for notifyAuthFailure makes
            // AccountManager post a notification when the authenticator needs the user to act.
            mAccountManager?.blockingGetAuthToken(account, "full_access", true)
        } catch (e: Exception) {
            e.printStackTrace()
            // Only AuthenticatorException counts as an auth failure. Every other exception,
            // OperationCanceledException included, is tallied as an I/O error.
            if (e is android.accounts.AuthenticatorException) syncResult.stats.numAuthExceptions++ else syncResult.stats.numIoExceptions++
        }

    }

}
