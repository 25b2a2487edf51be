/*
 * Sets the intentApi field of a PaymentSberPayViewModel from a Dagger provider. create wraps the
 * provider in an injector, and injectMembers fetches a value and writes it through the static
 * injectIntentApi, which can also be given a value directly.
 */
package ru.quasavia.sdk.viewmodel;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.quasavia.sdk.api.QuasaViaIntentApi;

public final class PaymentSberPayViewModel_MembersInjector implements MembersInjector<PaymentSberPayViewModel> {
    /**
     * The provider is stored rather than its value, so a value is fetched at each injection.
     */
    private final Provider<QuasaViaIntentApi> intentApiProvider;

    public PaymentSberPayViewModel_MembersInjector(Provider<QuasaViaIntentApi> intentApiProvider) {
        this.intentApiProvider = intentApiProvider;
    }

    public static MembersInjector<PaymentSberPayViewModel> create(Provider<QuasaViaIntentApi> intentApiProvider) {
        return new PaymentSberPayViewModel_MembersInjector(intentApiProvider);
    }

    public static void injectIntentApi(PaymentSberPayViewModel paymentSberPayViewModel, QuasaViaIntentApi quasaViaIntentApi) {
        paymentSberPayViewModel.intentApi = quasaViaIntentApi;
    }

    @Override
    public void injectMembers(PaymentSberPayViewModel paymentSberPayViewModel) {
        // Each call asks the provider again, so sharing across targets depends on the provider's
        // binding.
        injectIntentApi(paymentSberPayViewModel, this.intentApiProvider.get());
    }
}
