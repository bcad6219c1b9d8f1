package ru.jaltatec.app.ui.main.general

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.CustomNetworkException
import ru.jaltatec.app.core.networking.JsonConverter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.responses.Avatar
import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.networking.responses.UserContextResponse
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.IAvatarChangeProvider
import ru.jaltatec.app.core.utils.IContextPersonProvider
import ru.jaltatec.app.core.utils.INewContentIndicatorsProvider
import ru.jaltatec.chat.main.v2.ChatDispatcher

/**
 * Presenter of the tab shell: loads the user context, keeps the selected person, opens the chat
 * connection, and hands the shared providers' changes (person, subscription, avatar, new-content
 * counts) to MainActivity.
 */
class MainPresenter(
    private val remoteRepository: MainRepository,
    private val settingsRepository: SettingsRepository,
    private val applicationContext: Context,
    private val retryManager: RetryManager,
    private val subscriptionStateProvider: ISubscriptionStateProvider,
    private val chatDispatcher: ChatDispatcher,
    private val newContentIndicatorsProvider: INewContentIndicatorsProvider,
    private val contextPersonProvider: IContextPersonProvider,
    private val avatarChangeProvider: IAvatarChangeProvider,
    private val jsonConverter: JsonConverter
) : BasePresenter<MainView>() {

    /**
     * Experiment ids of the full-screen banners already shown by this presenter, so a context
     * reload does not open the same banner again.
     */
    private val shownBanners = mutableSetOf<String?>()

    fun loadUserContext() {
        // Without a signed-in user there is nothing to load.
        val userId = settingsRepository.userId ?: run {
            view?.showUserContextLoadingError()
            return
        }

        remoteRepository.getUserContext(userId)
            .subscribeOn(Schedulers.io())
            .retryWhen { errors -> errors.flatMap { error -> retryManager.observeRetry(error) } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleUserContext(it) },
                { handleUserContextError(it) }
            )
            .apply { compositeDisposable.add(this) }
    }

    private fun handleUserContext(userContext: UserContextResponse) {
        settingsRepository.storeUserContext(userContext)

        val persons = userContext.contextPersons.orEmpty()
        if (persons.isEmpty()) {
            view?.showNoContextPersonError()
            return
        }

        // The stored person stays selected while it is still in the context (the fresh copy is
        // taken); otherwise the first person with a reporting period, else the first one.
        val storedPerson = settingsRepository.getSelectedPerson()
        val person = persons.firstOrNull { it == storedPerson }
            ?: persons.firstOrNull { it.hasReportingPeriod() }
            ?: persons.first()
        selectPerson(person)

        // The chat connection is opened only for users in the messenger experiment.
        if (userContext.experiments?.messengerExperimentEnabled() == true) chatDispatcher.connect()

        // A shown banner or onboarding is reported to the server, which then offers it no more.
        userContext.fullScreenBanner?.let { banner ->
            if (shownBanners.add(banner.experimentId)) {
                view?.showFullScreenBanner(banner)
                banner.experimentId?.let { track(remoteRepository.trackFullScreenBannerShown(it)) }
            }
        } ?: userContext.onboarding?.experimentId?.let { id ->
            settingsRepository.clearOnBoarding()
            view?.showOnBoarding()
            track(remoteRepository.trackOnBoardingShown(id, settingsRepository.userId ?: return@let))
        }
        view?.checkNotificationPermission()
    }

    private fun track(call: io.reactivex.Single<*>) {
        call.subscribeOn(Schedulers.io()).subscribe({}, Throwable::printStackTrace).apply { compositeDisposable.add(this) }
    }

    /**
     * Service unavailable (5xx after the retry manager) opens its own screen; any other error is
     * shown as a context loading error.
     */
    private fun handleUserContextError(throwable: Throwable) {
        throwable.printStackTrace()
        if ((throwable as? CustomNetworkException)?.type == CustomNetworkException.Type.ServiceUnavailable) {
            view?.showServiceUnavailableScreen()
        } else {
            view?.showUserContextLoadingError()
        }
    }

    /**
     * Stores the person and announces it to every screen through the context person provider.
     */
    fun selectPerson(person: ContextPerson) {
        settingsRepository.setSelectedPerson(person)
        contextPersonProvider.updateContextPerson(person)
    }

    fun onSelectPersonClicked() {
        view?.showSelectPersonDialog(settingsRepository.getUserContext()?.contextPersons.orEmpty())
    }

    /**
     * The store's purchases, read by the billing client; the provider merges them with the
     * backend state.
     */
    fun updateStorePaymentState(paid: Boolean) {
        subscriptionStateProvider.updateStorePaymentState(paid)
    }

    /**
     * Calls back with the selected person now (if any) and on every later change.
     */
    fun observeContextPerson(onChanged: (ContextPerson) -> Unit) {
        contextPersonProvider.contextPersonSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onChanged(it) }, Throwable::printStackTrace)
            .apply { compositeDisposable.add(this) }
    }

    /**
     * Calls back on changes of the paid state only, not with the state at subscription.
     */
    fun observeSubscriptionState(onChanged: (Boolean) -> Unit) {
        subscriptionStateProvider.subscriptionStateSubject
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onChanged(it) }, Throwable::printStackTrace)
            .apply { compositeDisposable.add(this) }
    }

    fun observeAvatarChanges(onChanged: (Avatar) -> Unit) {
        avatarChangeProvider.avatarChangeSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onChanged(it) }, Throwable::printStackTrace)
            .apply { compositeDisposable.add(this) }
    }

    fun observeNewContentIndicators() {
        newContentIndicatorsProvider.indicatorsSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { indicators ->
                    view?.displayNewContentIndicatorsFeed(indicators.feed)
                    view?.displayNewContentIndicatorsChats(indicators.chats)
                    view?.displayNewContentIndicatorsGrades(indicators.grades)
                },
                Throwable::printStackTrace
            )
            .apply { compositeDisposable.add(this) }
        // The chats badge counts every unread message the app holds, from the start.
        chatDispatcher.unreadMessagesCount()
            .subscribe({ newContentIndicatorsProvider.updateChatsIndicator(it) }, Throwable::printStackTrace)
            .apply { compositeDisposable.add(this) }
    }
}
