/*
 * Activates a group code: the repository request runs on the io scheduler, failed attempts are
 * retried as the retry manager's stream decides, and the outcome reaches the attached view on the
 * main thread. The subscription goes into the base presenter's composite disposable.
 */
package ru.jaltatec.app.ui.main.sections.profile.groupTariff.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.profileScreen.ActivateGroupCodeResponse
import ru.jaltatec.app.ui.main.sections.profile.groupTariff.repository.EnterGroupCodeRepository
import ru.jaltatec.app.ui.main.sections.profile.groupTariff.view.EnterGroupCodeView

class EnterGroupCodePresenter(
    val remoteRepository: EnterGroupCodeRepository,
    val retryManager: RetryManager,
) : BasePresenter<EnterGroupCodeView>() {

    /**
     * Progress is turned on at subscribe and off in doFinally, which runs after success, error or
     * disposal. showError is reached only once the retry stream stops retrying.
     */
    fun activateCode(code: String) {
        remoteRepository
            .activateGroupCode(code)
            .retryWhen { retryErrors ->
                retryErrors.flatMap { retryManager.observeRetry(it) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.displayProgress(true) }
            .doFinally { view?.displayProgress(false) }
            .subscribe(
                ::handleSuccessActivation,
                { view?.showError(it) },
            )
            .let(compositeDisposable::add)
    }

    private fun handleSuccessActivation(
        response: ActivateGroupCodeResponse,
    ) {
        // The flag is nullable, so a null value counts as a failed activation and the view gets
        // the response's error message.
        if (response.isSuccessfulActivation == true) {
            view?.onActivationSuccess(response.expirationDate)
        } else {
            view?.onActivationError(response.errorMessage)
        }
    }
}
