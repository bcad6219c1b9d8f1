/*
 * Fetches a child's bind code for the link screen and keeps it so the view can share it. The
 * fragment first calls handleArgs with the child's person id, then loadCode. loadCode shows the
 * child from the user context, resolves the user id and requests the code through the repository
 * with retries, then keeps the code and hands it to the view. sendCodeClick later turns the kept
 * code into a share text.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.feed.tracker.repository.LinkChildRemoteRepository
import ru.jaltatec.app.ui.main.sections.feed.tracker.view.QRLinkChildView

/**
 * Linking a child's phone: gets the child's bind code, which the child enters in the tracker app,
 * and lets the parent send it to the child.
 */
class QRLinkChildPresenter(
    private val applicationContext: Context,
    private val repository: LinkChildRemoteRepository,
    private val retryManager: RetryManager,
    private val settingsRepository: SettingsRepository
) : BasePresenter<QRLinkChildView>() {

    /**
     * Null until handleArgs runs; loadCode then reports an error instead of loading.
     */
    private var childPersonId: Long? = null
    /**
     * Set only from a non-empty server code; until then sendCodeClick does nothing.
     */
    private var code: String? = null

    fun handleArgs(childPersonId: Long) {
        this.childPersonId = childPersonId
    }

    fun loadCode() {
        // The child may be missing from the user context, and the view then gets null.
        val person = settingsRepository.getUserContext()?.contextPersons?.firstOrNull { it.personId == childPersonId }
        view?.showChild(person)
        // The user id comes from the user context, else from the stored one.
        val userId = settingsRepository.getUserContext()?.info?.userId ?: settingsRepository.userId
        val childId = childPersonId
        if (userId == null || childId == null) {
            view?.showError(Throwable("Empty user ID"))
            return
        }
        // Each failure goes to retryManager.observeRetry: the request runs again when that emits
        // and fails when it errors. Progress shows from subscription until success or final
        // failure.
        compositeDisposable.add(
            repository.getChildBindCode(userId, childId)
                .subscribeOn(Schedulers.io())
                .retryWhen { errors -> errors.flatMap { retryManager.observeRetry(it) } }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.displayProgress(true) }
                .doFinally { view?.displayProgress(false) }
                .subscribe({ response ->
                    val newCode = response.code
                    if (newCode.isNullOrEmpty()) {
                        view?.showError(Throwable(applicationContext.getString(R.string.unknown_error)))
                    } else {
                        code = newCode
                        view?.showCode(newCode)
                    }
                }, { view?.showError(it) })
        )
    }

    fun sendCodeClick() {
        code?.let { view?.shareCode(applicationContext.getString(R.string.tracker_link_code_message, it)) }
    }
}
