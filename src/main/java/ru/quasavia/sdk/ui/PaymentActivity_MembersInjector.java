/*
 * Sets the api and intentApi fields of a PaymentActivity from two Dagger providers. create builds
 * an injector holding both providers, and injectMembers asks each one for a value at call time and
 * writes it through the static setters. The setters can also be called directly with values
 * already at hand.
 */
package ru.quasavia.sdk.ui;

import javax.inject.Provider;

import ru.quasavia.sdk.api.QuasaViaIntentApi;
import ru.quasavia.sdk.api.QuasaviaApi;

public final class PaymentActivity_MembersInjector implements dagger.MembersInjector<PaymentActivity> {
    /**
     * The providers are kept rather than their values, so get() runs on every injection and not in
     * the constructor.
     */
    private final Provider<QuasaviaApi> apiProvider;
    private final Provider<QuasaViaIntentApi> intentApiProvider;

    public PaymentActivity_MembersInjector(Provider<QuasaviaApi> apiProvider, Provider<QuasaViaIntentApi> intentApiProvider) {
        this.apiProvider = apiProvider;
        this.intentApiProvider = intentApiProvider;
    }

    public static dagger.MembersInjector<PaymentActivity> create(Provider<QuasaviaApi> apiProvider, Provider<QuasaViaIntentApi> intentApiProvider) {
        return new PaymentActivity_MembersInjector(apiProvider, intentApiProvider);
    }

    public static void injectApi(PaymentActivity paymentActivity, QuasaviaApi quasaviaApi) {
        paymentActivity.api = quasaviaApi;
    }

    public static void injectIntentApi(PaymentActivity paymentActivity, QuasaViaIntentApi quasaViaIntentApi) {
        paymentActivity.intentApi = quasaViaIntentApi;
    }

    @Override
    public void injectMembers(PaymentActivity paymentActivity) {
        // api is written before intentApi, and each provider's get() is called once per
        // injectMembers call.
        injectApi(paymentActivity, this.apiProvider.get());
        injectIntentApi(paymentActivity, this.intentApiProvider.get());
    }
}
