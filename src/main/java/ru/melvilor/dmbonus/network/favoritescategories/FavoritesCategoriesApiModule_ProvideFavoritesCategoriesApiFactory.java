/*
 * Supplies FavoritesCategoriesApi for injection. get fetches a Retrofit from the stored provider
 * and hands it, with the stored FavoritesCategoriesApiModule, to the static
 * provideFavoritesCategoriesApi. That method calls the module, rejects a null result and returns
 * the API. The factory keeps no result between calls, so every get invokes the module again, and
 * callers holding their own module and Retrofit can use the static method and still get the same
 * null check.
 */
package ru.melvilor.dmbonus.network.favoritescategories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FavoritesCategoriesApiModule_ProvideFavoritesCategoriesApiFactory implements Factory<FavoritesCategoriesApi> {
    private final FavoritesCategoriesApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public FavoritesCategoriesApiModule_ProvideFavoritesCategoriesApiFactory(FavoritesCategoriesApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static FavoritesCategoriesApiModule_ProvideFavoritesCategoriesApiFactory create(FavoritesCategoriesApiModule module, Provider<Retrofit> retrofitProvider) {
        return new FavoritesCategoriesApiModule_ProvideFavoritesCategoriesApiFactory(module, retrofitProvider);
    }

    public static FavoritesCategoriesApi provideFavoritesCategoriesApi(FavoritesCategoriesApiModule module, Retrofit retrofit) {
        FavoritesCategoriesApi provideFavoritesCategoriesApi = module.provideFavoritesCategoriesApi(retrofit);
        // Throws immediately on a null module result instead of letting it be injected.
        Preconditions.checkNotNullFromProvides(provideFavoritesCategoriesApi);
        return provideFavoritesCategoriesApi;
    }

    @Override
    public FavoritesCategoriesApi get() {
        // The Retrofit provider is queried on each call.
        return provideFavoritesCategoriesApi(this.module, this.retrofitProvider.get());
    }
}
