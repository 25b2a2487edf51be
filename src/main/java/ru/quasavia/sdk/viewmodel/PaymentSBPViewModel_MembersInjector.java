/*
 * Sets the intentApi field of a PaymentSBPViewModel from a Dagger provider. create wraps the
 * provider in an injector, and injectMembers fetches a value and writes it through the static
 * injectIntentApi, which can also take a ready value.
 */
package ru.quasavia.sdk.viewmodel;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.quasavia.sdk.api.QuasaViaIntentApi;

public final class PaymentSBPViewModel_MembersInjector implements MembersInjector<PaymentSBPViewModel> {
    /**
     * The provider is stored rather than its value, so get() runs at injection time.
     */
    private final Provider<QuasaViaIntentApi> intentApiProvider;

    public PaymentSBPViewModel_MembersInjector(Provider<QuasaViaIntentApi> intentApiProvider) {
        this.intentApiProvider = intentApiProvider;
    }

    public static MembersInjector<PaymentSBPViewModel> create(Provider<QuasaViaIntentApi> intentApiProvider) {
        return new PaymentSBPViewModel_MembersInjector(intentApiProvider);
    }

    public static void injectIntentApi(PaymentSBPViewModel paymentSBPViewModel, QuasaViaIntentApi quasaViaIntentApi) {
        paymentSBPViewModel.intentApi = quasaViaIntentApi;
    }

    @Override
    public void injectMembers(PaymentSBPViewModel paymentSBPViewModel) {
        // Each call asks the provider again, so sharing across targets depends on the provider's
        // binding.
        injectIntentApi(paymentSBPViewModel, this.intentApiProvider.get());
    }
}
