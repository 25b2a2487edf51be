/*
 * Dagger Factory for RaffleApi: get() asks retrofitProvider for a Retrofit, then the static
 * provideRaffleApi passes it to RaffleApiModule.provideRaffleApi and returns the result after a
 * null check. Retrofit is looked up only when get() runs, not when create() builds the factory,
 * and the factory keeps no copy of the api it returns.
 */
package ru.melvilor.dmbonus.network.raffle.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.melvilor.dmbonus.network.raffle.RaffleApi;

public final class RaffleApiModule_ProvideRaffleApiFactory implements Factory<RaffleApi> {
    private final RaffleApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    public RaffleApiModule_ProvideRaffleApiFactory(RaffleApiModule module,
                                                   Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static RaffleApiModule_ProvideRaffleApiFactory create(RaffleApiModule module,
                                                                 Provider<Retrofit> retrofitProvider) {
        return new RaffleApiModule_ProvideRaffleApiFactory(module, retrofitProvider);
    }

    public static RaffleApi provideRaffleApi(RaffleApiModule module, Retrofit retrofit) {
        RaffleApi api = module.provideRaffleApi(retrofit);
        // Stops a null from the module with NullPointerException rather than returning it.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    @Override
    public RaffleApi get() {
        return provideRaffleApi(module, retrofitProvider.get());
    }
}
