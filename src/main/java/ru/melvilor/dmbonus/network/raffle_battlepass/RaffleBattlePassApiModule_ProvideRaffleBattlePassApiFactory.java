/*
 * Dagger Factory that supplies RaffleBattlePassApi by passing a Retrofit to
 * RaffleBattlePassApiModule.provideRaffleBattlePassApi. create() only stores the module and the
 * Retrofit provider. The provider is first read inside get(), which forwards to the static
 * provideRaffleBattlePassApi.
 */
package ru.melvilor.dmbonus.network.raffle_battlepass;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RaffleBattlePassApiModule_ProvideRaffleBattlePassApiFactory implements Factory<RaffleBattlePassApi> {
    private final RaffleBattlePassApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    public RaffleBattlePassApiModule_ProvideRaffleBattlePassApiFactory(RaffleBattlePassApiModule module,
                                                                       Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static RaffleBattlePassApiModule_ProvideRaffleBattlePassApiFactory create(
            RaffleBattlePassApiModule module, Provider<Retrofit> retrofitProvider) {
        return new RaffleBattlePassApiModule_ProvideRaffleBattlePassApiFactory(module, retrofitProvider);
    }

    /**
     * Static path for callers that already hold a Retrofit; it skips the provider but keeps the
     * same null check, so a null module result throws NullPointerException.
     */
    public static RaffleBattlePassApi provideRaffleBattlePassApi(RaffleBattlePassApiModule module,
                                                                 Retrofit retrofit) {
        RaffleBattlePassApi api = module.provideRaffleBattlePassApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    @Override
    public RaffleBattlePassApi get() {
        // Each call resolves Retrofit afresh and builds through the module again, since nothing is
        // stored.
        return provideRaffleBattlePassApi(module, retrofitProvider.get());
    }
}
