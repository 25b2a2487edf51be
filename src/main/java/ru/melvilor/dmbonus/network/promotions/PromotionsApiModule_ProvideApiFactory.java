/*
 * Dagger Factory that supplies PromotionsApi from PromotionsApiModule.provideApi, given a
 * Retrofit. The instance get() pulls Retrofit from retrofitProvider on every call and passes it,
 * with the stored module, to the static provideApi. No result is cached in this class, so repeated
 * get() calls reach the module each time.
 */
package ru.melvilor.dmbonus.network.promotions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PromotionsApiModule_ProvideApiFactory implements Factory<PromotionsApi> {
    private final PromotionsApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    public PromotionsApiModule_ProvideApiFactory(PromotionsApiModule module,
                                                 Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static PromotionsApiModule_ProvideApiFactory create(PromotionsApiModule module,
                                                               Provider<Retrofit> retrofitProvider) {
        return new PromotionsApiModule_ProvideApiFactory(module, retrofitProvider);
    }

    public static PromotionsApi provideApi(PromotionsApiModule module, Retrofit retrofit) {
        PromotionsApi api = module.provideApi(retrofit);
        // A null from the module fails fast here with NullPointerException instead of being
        // injected.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    @Override
    public PromotionsApi get() {
        return provideApi(module, retrofitProvider.get());
    }
}
