/*
 * Fills the injectable fields of an already constructed PaymentPresenter from two Dagger
 * providers. The API client is set through the shared NetworkingPresenter injector, and the
 * FirebaseAnalytics instance is assigned here, with a value requested from each provider on every
 * injectMembers call.
 */
package ru.jaltatec.app.ui.payments;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.fragments.NetworkingPresenter_MembersInjector;
import ru.jaltatec.app.core.networking.DnevnikApi;

public final class PaymentPresenter_MembersInjector implements MembersInjector<PaymentPresenter> {
    private final Provider<DnevnikApi> apiProvider;

    private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    public PaymentPresenter_MembersInjector(Provider<DnevnikApi> apiProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        this.apiProvider = apiProvider;
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    }

    public static MembersInjector<PaymentPresenter> create(Provider<DnevnikApi> apiProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        return new PaymentPresenter_MembersInjector(apiProvider, firebaseAnalyticsProvider);
    }

    @Override
    public void injectMembers(PaymentPresenter instance) {
        // The API field is set through the NetworkingPresenter injector's static helper, and only
        // after that is the analytics field assigned.
        NetworkingPresenter_MembersInjector.injectApi(instance, apiProvider.get());
        injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    }

    /**
     * Static, so a caller can set the field without a Provider; the value, even null, is stored as
     * is.
     */
    public static void injectFirebaseAnalytics(PaymentPresenter instance, FirebaseAnalytics firebaseAnalytics) {
        instance.firebaseAnalytics = firebaseAnalytics;
    }
}
