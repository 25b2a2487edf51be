/*
 * Builds BonusCardsApiV2 objects for injection by taking a Retrofit from the stored provider and
 * handing it to BonusCardsApiModule.provideApiV2. The shared static provideApiV2 holds the single
 * call to the module plus the null check, and both get and outside callers go through it. No
 * instance is cached, so every get asks the module again.
 */
package ru.melvilor.dmbonus.network.bonuscards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BonusCardsApiModule_ProvideApiV2Factory implements Factory<BonusCardsApiV2> {
    private final BonusCardsApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public BonusCardsApiModule_ProvideApiV2Factory(BonusCardsApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static BonusCardsApiModule_ProvideApiV2Factory create(BonusCardsApiModule module, Provider<Retrofit> retrofitProvider) {
        return new BonusCardsApiModule_ProvideApiV2Factory(module, retrofitProvider);
    }

    public static BonusCardsApiV2 provideApiV2(BonusCardsApiModule module, Retrofit retrofit) {
        BonusCardsApiV2 provideApiV2 = module.provideApiV2(retrofit);
        // A null from the module method fails here rather than later at the point of use.
        Preconditions.checkNotNullFromProvides(provideApiV2);
        return provideApiV2;
    }

    @Override
    public BonusCardsApiV2 get() {
        // The Retrofit provider is asked again on each call.
        return provideApiV2(this.module, this.retrofitProvider.get());
    }
}
