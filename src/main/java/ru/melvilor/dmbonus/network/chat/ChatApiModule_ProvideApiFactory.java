/*
 * Supplies ChatApi for injection: get takes a Retrofit from its provider and passes it to
 * ChatApiModule.provideApi via the static provideApi helper. The helper throws if the module
 * returns null. Only the module and provider are stored, so each get calls the module again and
 * never reuses an earlier ChatApi.
 */
package ru.melvilor.dmbonus.network.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChatApiModule_ProvideApiFactory implements Factory<ChatApi> {
    private final ChatApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ChatApiModule_ProvideApiFactory(ChatApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ChatApiModule_ProvideApiFactory create(ChatApiModule module, Provider<Retrofit> retrofitProvider) {
        return new ChatApiModule_ProvideApiFactory(module, retrofitProvider);
    }

    public static ChatApi provideApi(ChatApiModule module, Retrofit retrofit) {
        ChatApi provideApi = module.provideApi(retrofit);
        // A null result from the module stops here with an exception.
        Preconditions.checkNotNullFromProvides(provideApi);
        return provideApi;
    }

    @Override
    public ChatApi get() {
        // Each call asks the provider for a Retrofit.
        return provideApi(this.module, this.retrofitProvider.get());
    }
}
