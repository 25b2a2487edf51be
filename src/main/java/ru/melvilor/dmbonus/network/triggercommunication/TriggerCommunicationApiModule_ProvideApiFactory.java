/*
 * Dagger Factory for TriggerCommunicationApi. The module's provideApi turns a Retrofit into the
 * api. get() feeds it the Retrofit current at call time via retrofitProvider, and the static
 * provideApi adds a null check between the module and the caller.
 */
package ru.melvilor.dmbonus.network.triggercommunication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TriggerCommunicationApiModule_ProvideApiFactory implements Factory<TriggerCommunicationApi> {
    private final TriggerCommunicationApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    public TriggerCommunicationApiModule_ProvideApiFactory(TriggerCommunicationApiModule module,
                                                           Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static TriggerCommunicationApiModule_ProvideApiFactory create(
            TriggerCommunicationApiModule module, Provider<Retrofit> retrofitProvider) {
        return new TriggerCommunicationApiModule_ProvideApiFactory(module, retrofitProvider);
    }

    public static TriggerCommunicationApi provideApi(TriggerCommunicationApiModule module,
                                                     Retrofit retrofit) {
        TriggerCommunicationApi api = module.provideApi(retrofit);
        // A module returning null causes NullPointerException here, never a null injection.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    @Override
    public TriggerCommunicationApi get() {
        // No caching: every get() reads retrofitProvider and calls the module once more.
        return provideApi(module, retrofitProvider.get());
    }
}
