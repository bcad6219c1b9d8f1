package ru.jaltatec.app.core.account

import android.accounts.AccountManager
import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import ru.jaltatec.app.core.storage.SettingsRepository

/**
 * Makes sure an activity only runs with a signed-in account. attachLifecycle(activity) watches the
 * activity: when it is created and no stored account exists, the system add-account flow (the
 * login screen) starts; if the user backs out of it, the activity finishes.
 */
class AccountHelper(
    private val applicationContext: Context,
    private val settingsRepository: SettingsRepository
) {

    fun attachLifecycle(activity: AppCompatActivity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            private val disposables = CompositeDisposable()

            override fun onCreate(owner: LifecycleOwner) {
                if (AccountUtils.getStoredAccount(applicationContext, settingsRepository) != null) return
                disposables.add(
                    AccountUtils.addAccountRx2(
                        AccountManager.get(applicationContext),
                        AccountUtils.ACCOUNT_TYPE,
                        "full_access",
                        activity
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ bundle ->
                            // A result without an account name means no account was added.
                            if (bundle.getString(AccountManager.KEY_ACCOUNT_NAME).isNullOrEmpty()) {
                                activity.finish()
                            }
                        }, {
                            it.printStackTrace()
                            activity.finish()
                        })
                )
            }

            override fun onDestroy(owner: LifecycleOwner) {
                disposables.dispose()
                owner.lifecycle.removeObserver(this)
            }
        })
    }
}
