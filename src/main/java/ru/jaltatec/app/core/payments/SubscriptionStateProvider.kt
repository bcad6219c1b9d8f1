package ru.jaltatec.app.core.payments

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.jaltatec.app.core.storage.SettingsRepository

/**
 * Keeps both flags in SettingsRepository, so the state survives restarts. The subject is shared by
 * every instance in the process: each Dagger component builds its own provider, and a change seen
 * by one (e.g. the network interceptor) must reach observers holding another.
 */
class SubscriptionStateProvider(
    private val settingsRepository: SettingsRepository
) : ISubscriptionStateProvider {

    companion object {
        private val subject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    }

    override fun getPaymentState(): Boolean =
        settingsRepository.getBackendPaymentState() || settingsRepository.getStorePaymentState()

    override fun getSubscriptionStateSubject(): Observable<Boolean> {
        if (!subject.hasValue()) subject.onNext(getPaymentState())
        return subject.distinctUntilChanged()
    }

    override fun updateBackendPaymentState(paid: Boolean) {
        settingsRepository.setBackendPaymentState(paid)
        subject.onNext(getPaymentState())
    }

    override fun updateStorePaymentState(paid: Boolean) {
        settingsRepository.setStorePaymentState(paid)
        subject.onNext(getPaymentState())
    }
}
