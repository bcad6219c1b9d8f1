/*
 * Hosts a single process-wide sync adapter and hands its binder to the sync framework on bind.
 */
package ru.jaltatec.app.core.account

import android.app.Service
import android.content.Intent
import android.os.IBinder

class DnevnikSyncService : Service() {

    override fun onCreate() {
        // The lock and the companion-held adapter mean that repeated service creations build the
        // adapter only once.
        synchronized(sSyncAdapterLock) {
            if (sSyncAdapter == null) {
                sSyncAdapter = DnevnikSyncAdapter(applicationContext, true)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return sSyncAdapter?.syncAdapterBinder
    }

    companion object {
        private val sSyncAdapterLock = Any()
        private var sSyncAdapter: DnevnikSyncAdapter? = null
    }
}
