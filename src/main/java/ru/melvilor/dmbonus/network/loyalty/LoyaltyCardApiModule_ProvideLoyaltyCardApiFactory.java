/*
 * Supplies LoyaltyCardApi for injection: get takes a Retrofit from the stored provider and passes
 * it to LoyaltyCardApiModule.provideLoyaltyCardApi through the static helper. The helper throws if
 * the module returns null. Only the module and the provider are kept, so each get produces a fresh
 * call to the module.
 */
package ru.melvilor.dmbonus.network.loyalty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoyaltyCardApiModule_ProvideLoyaltyCardApiFactory implements Factory<LoyaltyCardApi> {
    private final Provider<Retrofit> dependencyProvider;
    private final LoyaltyCardApiModule module;

    /**
     * Fields are assigned by name, so their declaration order above has no effect on which
     * argument goes where.
     */
    public LoyaltyCardApiModule_ProvideLoyaltyCardApiFactory(LoyaltyCardApiModule module, Provider<Retrofit> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static LoyaltyCardApiModule_ProvideLoyaltyCardApiFactory create(LoyaltyCardApiModule module, Provider<Retrofit> dependencyProvider) {
        return new LoyaltyCardApiModule_ProvideLoyaltyCardApiFactory(module, dependencyProvider);
    }

    public static LoyaltyCardApi provideLoyaltyCardApi(LoyaltyCardApiModule module, Retrofit dependency) {
        LoyaltyCardApi api = module.provideLoyaltyCardApi(dependency);
        // A null from the module fails here, before any injected class can receive it.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    @Override
    public LoyaltyCardApi get() {
        // A Retrofit is requested from the provider on every call.
        return provideLoyaltyCardApi(this.module, this.dependencyProvider.get());
    }
}
