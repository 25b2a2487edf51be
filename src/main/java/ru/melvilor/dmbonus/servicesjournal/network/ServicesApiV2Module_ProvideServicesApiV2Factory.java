/*
 * Supplies ServicesApiV2 instances for injection, in the same way as the ServicesApi factory. It
 * keeps the ServicesApiV2Module and providers for OkHttpClient and AppPreferences. On each get()
 * it resolves both providers and passes their values to the module's provideServicesApiV2. A null
 * result from the module is rejected, and the static provideServicesApiV2 lets callers run the
 * same step with dependencies they already have.
 */
package ru.melvilor.dmbonus.servicesjournal.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import ru.melvilor.dmbonus.preferences.AppPreferences;

public final class ServicesApiV2Module_ProvideServicesApiV2Factory implements Factory<ServicesApiV2> {
    /**
     * Module that builds the V2 API; nothing is cached here, so each get reaches the module again.
     */
    private final ServicesApiV2Module module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<AppPreferences> dmPreferencesProvider;

    public ServicesApiV2Module_ProvideServicesApiV2Factory(ServicesApiV2Module module, Provider<OkHttpClient> okHttpClientProvider, Provider<AppPreferences> dmPreferencesProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
    }

    public static ServicesApiV2Module_ProvideServicesApiV2Factory create(ServicesApiV2Module module, Provider<OkHttpClient> okHttpClientProvider, Provider<AppPreferences> dmPreferencesProvider) {
        return new ServicesApiV2Module_ProvideServicesApiV2Factory(module, okHttpClientProvider, dmPreferencesProvider);
    }

    public static ServicesApiV2 provideServicesApiV2(ServicesApiV2Module module, OkHttpClient okHttpClient, AppPreferences dmPreferences) {
        ServicesApiV2 v = module.provideServicesApiV2(okHttpClient, dmPreferences);
        // Fails with NullPointerException when the module returns null, so callers never receive a
        // null ServicesApiV2.
        Preconditions.checkNotNullFromProvides(v);
        return v;
    }

    @Override
    public ServicesApiV2 get() {
        // Each call fetches fresh values from both providers before delegating.
        return provideServicesApiV2(module, okHttpClientProvider.get(), dmPreferencesProvider.get());
    }
}
