/*
 * Sets the intentApi field of a PaymentTPayViewModel from a Dagger provider. create wraps the
 * provider in an injector, and injectMembers fetches a value and writes it through the static
 * injectIntentApi, which can also take a ready value.
 */
package ru.quasavia.sdk.viewmodel;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.quasavia.sdk.api.QuasaViaIntentApi;

public final class PaymentTPayViewModel_MembersInjector implements MembersInjector<PaymentTPayViewModel> {
    /**
     * The provider is stored rather than its value, so get() runs at injection time.
     */
    private final Provider<QuasaViaIntentApi> intentApiProvider;

    public PaymentTPayViewModel_MembersInjector(Provider<QuasaViaIntentApi> intentApiProvider) {
        this.intentApiProvider = intentApiProvider;
    }

    public static MembersInjector<PaymentTPayViewModel> create(Provider<QuasaViaIntentApi> intentApiProvider) {
        return new PaymentTPayViewModel_MembersInjector(intentApiProvider);
    }

    public static void injectIntentApi(PaymentTPayViewModel paymentTPayViewModel, QuasaViaIntentApi quasaViaIntentApi) {
        paymentTPayViewModel.intentApi = quasaViaIntentApi;
    }

    @Override
    public void injectMembers(PaymentTPayViewModel paymentTPayViewModel) {
        // Each call asks the provider again, so sharing across targets depends on the provider's
        // binding.
        injectIntentApi(paymentTPayViewModel, this.intentApiProvider.get());
    }
}
