/*
 * Binds CartsMiniCommonApi, a type from the v3 carts package, through
 * CartsApiV4Module.provideMiniApi, so the v4 module supplies this v3 interface. get pulls Retrofit
 * from the provider and hands it to the static provideMiniApi.
 */
package ru.melvilor.dmbonus.network.carts.v4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.melvilor.dmbonus.network.carts.v3.CartsMiniCommonApi;

public final class CartsApiV4Module_ProvideMiniApiFactory implements Factory<CartsMiniCommonApi> {
    private final CartsApiV4Module module;
    private final Provider<Retrofit> retrofitProvider;

    public CartsApiV4Module_ProvideMiniApiFactory(CartsApiV4Module module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CartsApiV4Module_ProvideMiniApiFactory create(CartsApiV4Module module,
            Provider<Retrofit> retrofitProvider) {
        return new CartsApiV4Module_ProvideMiniApiFactory(module, retrofitProvider);
    }

    public static CartsMiniCommonApi provideMiniApi(CartsApiV4Module instance, Retrofit retrofit) {
        CartsMiniCommonApi api = instance.provideMiniApi(retrofit);
        // A null API from the module is rejected here with an exception, so injection sites never
        // receive null from this binding.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    @Override
    public CartsMiniCommonApi get() {
        return provideMiniApi(module, retrofitProvider.get());
    }
}
