/*
 * Produces the CartsV4Api binding from CartsApiV4Module, the same module that backs the checkout
 * and mini cart factories alongside it. get fetches Retrofit and defers to the static provideApi.
 */
package ru.melvilor.dmbonus.network.carts.v4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CartsApiV4Module_ProvideApiFactory implements Factory<CartsV4Api> {
    private final CartsApiV4Module module;
    private final Provider<Retrofit> retrofitProvider;

    public CartsApiV4Module_ProvideApiFactory(CartsApiV4Module module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CartsApiV4Module_ProvideApiFactory create(CartsApiV4Module module,
            Provider<Retrofit> retrofitProvider) {
        return new CartsApiV4Module_ProvideApiFactory(module, retrofitProvider);
    }

    /**
     * get and callers outside a factory share this method, and a null from
     * CartsApiV4Module.provideApi becomes an exception here instead of being returned.
     */
    public static CartsV4Api provideApi(CartsApiV4Module instance, Retrofit retrofit) {
        CartsV4Api api = instance.provideApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    @Override
    public CartsV4Api get() {
        return provideApi(module, retrofitProvider.get());
    }
}
