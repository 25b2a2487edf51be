/*
 * Supplies CartsApi for injection: get obtains a Retrofit from its provider and passes it to
 * CartsApiModule.provideApi through the static provideApi helper. The helper throws on a null
 * result. The factory keeps only the module and the provider, so each get goes back to the module
 * for a new result.
 */
package ru.melvilor.dmbonus.network.carts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CartsApiModule_ProvideApiFactory implements Factory<CartsApi> {
    private final CartsApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public CartsApiModule_ProvideApiFactory(CartsApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CartsApiModule_ProvideApiFactory create(CartsApiModule module, Provider<Retrofit> retrofitProvider) {
        return new CartsApiModule_ProvideApiFactory(module, retrofitProvider);
    }

    public static CartsApi provideApi(CartsApiModule module, Retrofit retrofit) {
        CartsApi provideApi = module.provideApi(retrofit);
        // A null from the module is rejected here instead of being injected.
        Preconditions.checkNotNullFromProvides(provideApi);
        return provideApi;
    }

    @Override
    public CartsApi get() {
        // A new Retrofit lookup on each call; nothing is memoized in this class.
        return provideApi(this.module, this.retrofitProvider.get());
    }
}
