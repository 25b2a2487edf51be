/*
 * Sets the intentApi field of a PaymentMirPayViewModel from a Dagger provider. create wraps the
 * provider in an injector, and injectMembers fetches a value and writes it through the static
 * injectIntentApi, which can also take a ready value.
 */
package ru.quasavia.sdk.viewmodel;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.quasavia.sdk.api.QuasaViaIntentApi;

public final class PaymentMirPayViewModel_MembersInjector implements MembersInjector<PaymentMirPayViewModel> {
    /**
     * The provider itself is kept, so a value is fetched at each injection.
     */
    private final Provider<QuasaViaIntentApi> intentApiProvider;

    public PaymentMirPayViewModel_MembersInjector(Provider<QuasaViaIntentApi> intentApiProvider) {
        this.intentApiProvider = intentApiProvider;
    }

    public static MembersInjector<PaymentMirPayViewModel> create(Provider<QuasaViaIntentApi> intentApiProvider) {
        return new PaymentMirPayViewModel_MembersInjector(intentApiProvider);
    }

    public static void injectIntentApi(PaymentMirPayViewModel paymentMirPayViewModel, QuasaViaIntentApi quasaViaIntentApi) {
        paymentMirPayViewModel.intentApi = quasaViaIntentApi;
    }

    @Override
    public void injectMembers(PaymentMirPayViewModel paymentMirPayViewModel) {
        // Each call asks the provider again, so whether targets share one instance depends on how
        // the provider is bound.
        injectIntentApi(paymentMirPayViewModel, this.intentApiProvider.get());
    }
}
