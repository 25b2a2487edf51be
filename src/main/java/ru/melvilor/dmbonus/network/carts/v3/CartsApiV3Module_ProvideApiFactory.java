/*
 * Supplies CartsV3Api to the dependency graph: get fetches a Retrofit and passes it, with the
 * stored CartsApiV3Module, to the static provideApi. That method calls the module and throws if it
 * returns null. The factory holds no result, so every get invokes the module again.
 */
package ru.melvilor.dmbonus.network.carts.v3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CartsApiV3Module_ProvideApiFactory implements Factory<CartsV3Api> {
    private final CartsApiV3Module module;
    private final Provider<Retrofit> retrofitProvider;

    public CartsApiV3Module_ProvideApiFactory(CartsApiV3Module module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CartsApiV3Module_ProvideApiFactory create(CartsApiV3Module module, Provider<Retrofit> retrofitProvider) {
        return new CartsApiV3Module_ProvideApiFactory(module, retrofitProvider);
    }

    public static CartsV3Api provideApi(CartsApiV3Module module, Retrofit retrofit) {
        CartsV3Api provideApi = module.provideApi(retrofit);
        // Fails fast on a null module result so no injected class receives a null API.
        Preconditions.checkNotNullFromProvides(provideApi);
        return provideApi;
    }

    @Override
    public CartsV3Api get() {
        // Retrofit comes from the provider on every call.
        return provideApi(this.module, this.retrofitProvider.get());
    }
}
