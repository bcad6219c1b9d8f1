/*
 * Base activity that finds a user account on creation and hands it to subclasses through two
 * callbacks. onCreate first looks for a stored account and, if there is one, calls accountReceived
 * at once. Otherwise tryToAddAccount asks AccountManager to add an account on an io thread and
 * delivers the result on the main thread. upgradeAccount builds the Account from the returned
 * bundle, and every failure goes to failToGetAccount.
 */
package ru.jaltatec.app.core.activities

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.jaltatec.app.core.account.AccountUtils

abstract class AccountableActivity : CoreActivity() {
    abstract fun failToGetAccount(throwable: Throwable)
    abstract fun accountReceived(account: Account)

    /**
     * Stays null until a stored account is found or a newly added one is accepted.
     */
    var currentAccount: Account? = null

    @Inject
    lateinit var accountManager: AccountManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // accountManager must be set before tryToAddAccount, which reads it.
        accountManager = AccountManager.get(this)
        currentAccount = AccountUtils.getStoredAccount(this, settingsRepository)
        currentAccount?.let(::accountReceived) ?: run {
            tryToAddAccount()
        }
    }

    fun tryToAddAccount() {
        AccountUtils.addAccountRx2(accountManager, "mosreg.dnevnik.app", "full_access", this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ upgradeAccount(it) }, { failToGetAccount(it) })
            .let(compositeDisposable::add)
    }

    private fun upgradeAccount(bundle: Bundle) {
        val accountName = bundle.getString(AccountManager.KEY_ACCOUNT_NAME)
        // A missing or empty name is reported as a failure, and no Account is built.
        if (accountName.isNullOrEmpty()) {
            failToGetAccount(Exception("account name or type is empty"))
            return
        }

        val account = Account(accountName, "mosreg.dnevnik.app")
        currentAccount = account
        accountReceived(account)
    }
}
