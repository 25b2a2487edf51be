/*
 * Hands Dagger an ActsApi built by ActsApiModule.provideActsApi from the Retrofit that the
 * injected provider yields. get resolves the Retrofit each time and routes it through the static
 * provideActsApi, which direct callers can use as well.
 */
package ru.melvilor.dmbonus.network.acts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ActsApiModule_ProvideActsApiFactory implements Factory<ActsApi> {
    private final ActsApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ActsApiModule_ProvideActsApiFactory(ActsApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ActsApiModule_ProvideActsApiFactory create(ActsApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ActsApiModule_ProvideActsApiFactory(module, retrofitProvider);
    }

    public static ActsApi provideActsApi(ActsApiModule instance, Retrofit retrofit) {
        ActsApi api = instance.provideActsApi(retrofit);
        // Throws if the module returns null, so no ActsApi obtained through this factory is null.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    @Override
    public ActsApi get() {
        return provideActsApi(module, retrofitProvider.get());
    }
}
