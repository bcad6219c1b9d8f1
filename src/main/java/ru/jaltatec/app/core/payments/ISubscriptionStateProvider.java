package ru.jaltatec.app.core.payments;

import io.reactivex.Observable;

/**
 * Whether the user currently has the paid version, and a stream of changes. Paid means the backend
 * reported an active subscription (NetworkModule's payment interceptor) or the store holds a
 * purchased subscription (PaymentStateCheckerService).
 *
 * A Java interface, so Kotlin callers may write both {@code paymentState} and
 * {@code getPaymentState()}.
 */
public interface ISubscriptionStateProvider {

    boolean getPaymentState();

    /**
     * Emits the current state on subscription and then every change.
     */
    Observable<Boolean> getSubscriptionStateSubject();

    void updateBackendPaymentState(boolean paid);

    void updateStorePaymentState(boolean paid);
}
