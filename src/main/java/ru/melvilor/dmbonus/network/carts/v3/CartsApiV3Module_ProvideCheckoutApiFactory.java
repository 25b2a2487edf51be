/*
 * Supplies CartsV3CheckoutApi for injection from the same CartsApiV3Module that another factory
 * uses for CartsV3Api, but through its provideCheckoutApi method. get takes a Retrofit from the
 * provider and routes it through the static provideCheckoutApi, which throws on a null result. No
 * value is cached, so each get asks the module anew.
 */
package ru.melvilor.dmbonus.network.carts.v3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CartsApiV3Module_ProvideCheckoutApiFactory implements Factory<CartsV3CheckoutApi> {
    private final CartsApiV3Module module;
    private final Provider<Retrofit> retrofitProvider;

    public CartsApiV3Module_ProvideCheckoutApiFactory(CartsApiV3Module module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CartsApiV3Module_ProvideCheckoutApiFactory create(CartsApiV3Module module, Provider<Retrofit> retrofitProvider) {
        return new CartsApiV3Module_ProvideCheckoutApiFactory(module, retrofitProvider);
    }

    public static CartsV3CheckoutApi provideCheckoutApi(CartsApiV3Module module, Retrofit retrofit) {
        CartsV3CheckoutApi provideCheckoutApi = module.provideCheckoutApi(retrofit);
        // Throws if the module returns null, keeping null out of the graph.
        Preconditions.checkNotNullFromProvides(provideCheckoutApi);
        return provideCheckoutApi;
    }

    @Override
    public CartsV3CheckoutApi get() {
        // A Retrofit is obtained from the provider on each call.
        return provideCheckoutApi(this.module, this.retrofitProvider.get());
    }
}
