/*
 * Yields CartsCheckoutV4Api by passing a Retrofit from its provider into
 * CartsApiV4Module.provideCheckoutApi, the same module type used for CartsV4Api. create and the
 * constructor only store the module and provider, and the Retrofit is looked up only when get
 * runs.
 */
package ru.melvilor.dmbonus.network.carts.v4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CartsApiV4Module_ProvideCheckoutApiFactory implements Factory<CartsCheckoutV4Api> {
    private final CartsApiV4Module module;
    private final Provider<Retrofit> retrofitProvider;

    public CartsApiV4Module_ProvideCheckoutApiFactory(CartsApiV4Module module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CartsApiV4Module_ProvideCheckoutApiFactory create(CartsApiV4Module module,
            Provider<Retrofit> retrofitProvider) {
        return new CartsApiV4Module_ProvideCheckoutApiFactory(module, retrofitProvider);
    }

    public static CartsCheckoutV4Api provideCheckoutApi(CartsApiV4Module instance, Retrofit retrofit) {
        CartsCheckoutV4Api api = instance.provideCheckoutApi(retrofit);
        // A null from the module aborts with an exception here.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    @Override
    public CartsCheckoutV4Api get() {
        return provideCheckoutApi(module, retrofitProvider.get());
    }
}
