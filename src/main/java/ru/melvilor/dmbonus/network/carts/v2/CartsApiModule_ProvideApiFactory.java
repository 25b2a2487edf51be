/*
 * Supplies CartsApi to Dagger. get obtains a Retrofit from retrofitProvider and passes it, with
 * the CartsApiModule instance, to the static provideApi, which calls the module and rejects a null
 * result.
 */
package ru.melvilor.dmbonus.network.carts.v2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CartsApiModule_ProvideApiFactory implements Factory<CartsApi> {
    private final CartsApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public CartsApiModule_ProvideApiFactory(CartsApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CartsApiModule_ProvideApiFactory create(CartsApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return new CartsApiModule_ProvideApiFactory(module, retrofitProvider);
    }

    public static CartsApi provideApi(CartsApiModule instance, Retrofit retrofit) {
        CartsApi api = instance.provideApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    @Override
    public CartsApi get() {
        // The module method runs on every get call, because this factory keeps no result of its
        // own.
        return provideApi(module, retrofitProvider.get());
    }
}
