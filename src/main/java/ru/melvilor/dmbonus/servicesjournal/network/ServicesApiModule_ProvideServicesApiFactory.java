/*
 * Supplies ServicesApi instances for injection by delegating to ServicesApiModule. The factory
 * holds the module and two providers. Each get() pulls an OkHttpClient and an AppPreferences from
 * those providers, hands them to the module's provideServicesApi, and rejects a null result. The
 * static provideServicesApi does the same call for callers that already hold the dependencies.
 */
package ru.melvilor.dmbonus.servicesjournal.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import ru.melvilor.dmbonus.preferences.AppPreferences;

public final class ServicesApiModule_ProvideServicesApiFactory implements Factory<ServicesApi> {
    /**
     * Module whose provideServicesApi builds the API; this factory keeps no cached result, so
     * every get goes back to the module.
     */
    private final ServicesApiModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<AppPreferences> dmPreferencesProvider;

    public ServicesApiModule_ProvideServicesApiFactory(ServicesApiModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<AppPreferences> dmPreferencesProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
    }

    public static ServicesApiModule_ProvideServicesApiFactory create(ServicesApiModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<AppPreferences> dmPreferencesProvider) {
        return new ServicesApiModule_ProvideServicesApiFactory(module, okHttpClientProvider, dmPreferencesProvider);
    }

    public static ServicesApi provideServicesApi(ServicesApiModule module, OkHttpClient okHttpClient, AppPreferences dmPreferences) {
        ServicesApi api = module.provideServicesApi(okHttpClient, dmPreferences);
        // Throws NullPointerException if the module returned null, so neither this method nor get
        // can yield null.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    @Override
    public ServicesApi get() {
        // Both providers are queried on every call, in this order, before the module is invoked.
        return provideServicesApi(module, okHttpClientProvider.get(), dmPreferencesProvider.get());
    }
}
