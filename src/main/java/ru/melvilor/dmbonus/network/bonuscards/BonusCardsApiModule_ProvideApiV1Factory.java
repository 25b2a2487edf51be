/*
 * Supplies BonusCardsApiV1 objects to the dependency graph: get pulls a Retrofit from its provider
 * and passes it, with the stored module, to the static provideApiV1. That static method calls
 * BonusCardsApiModule.provideApiV1 and rejects a null result. Nothing is cached here, so each get
 * asks the module again.
 */
package ru.melvilor.dmbonus.network.bonuscards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BonusCardsApiModule_ProvideApiV1Factory implements Factory<BonusCardsApiV1> {
    private final BonusCardsApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public BonusCardsApiModule_ProvideApiV1Factory(BonusCardsApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static BonusCardsApiModule_ProvideApiV1Factory create(BonusCardsApiModule module, Provider<Retrofit> retrofitProvider) {
        return new BonusCardsApiModule_ProvideApiV1Factory(module, retrofitProvider);
    }

    /**
     * Callers that already hold a module and a Retrofit can use this directly and still get the
     * null check.
     */
    public static BonusCardsApiV1 provideApiV1(BonusCardsApiModule module, Retrofit retrofit) {
        BonusCardsApiV1 provideApiV1 = module.provideApiV1(retrofit);
        // Throws at once if the module method returns null, so a null API never reaches an
        // injected class.
        Preconditions.checkNotNullFromProvides(provideApiV1);
        return provideApiV1;
    }

    @Override
    public BonusCardsApiV1 get() {
        // The Retrofit is fetched from its provider on every call, never kept in a field.
        return provideApiV1(this.module, this.retrofitProvider.get());
    }
}
