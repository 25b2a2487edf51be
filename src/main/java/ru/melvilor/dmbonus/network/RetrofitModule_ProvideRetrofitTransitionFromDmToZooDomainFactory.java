/*
 * Supplies a Retrofit from RetrofitModule.provideRetrofitTransitionFromDmToZooDomain, whose only
 * input is a RetrofitModule.RetrofitProvider. It is the one Retrofit factory in this package that
 * takes no AppPreferences. get fetches the RetrofitProvider, and the static helper runs the module
 * and rejects a null result.
 */
package ru.melvilor.dmbonus.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitTransitionFromDmToZooDomainFactory implements Factory<Retrofit> {
    private final RetrofitModule module;
    /**
     * Provider of RetrofitModule.RetrofitProvider, read on each get call.
     */
    private final Provider<RetrofitModule.RetrofitProvider> providerProvider;

    public RetrofitModule_ProvideRetrofitTransitionFromDmToZooDomainFactory(RetrofitModule module, Provider<RetrofitModule.RetrofitProvider> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static RetrofitModule_ProvideRetrofitTransitionFromDmToZooDomainFactory create(RetrofitModule module, Provider<RetrofitModule.RetrofitProvider> providerProvider) {
        return new RetrofitModule_ProvideRetrofitTransitionFromDmToZooDomainFactory(module, providerProvider);
    }

    public static Retrofit provideRetrofitTransitionFromDmToZooDomain(RetrofitModule instance, RetrofitModule.RetrofitProvider provider) {
        Retrofit retrofit = instance.provideRetrofitTransitionFromDmToZooDomain(provider);
        // Throws NullPointerException when the module hands back null.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        return provideRetrofitTransitionFromDmToZooDomain(module, providerProvider.get());
    }
}
