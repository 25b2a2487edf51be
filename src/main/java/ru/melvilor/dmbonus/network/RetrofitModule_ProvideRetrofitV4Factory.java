/*
 * Wraps RetrofitModule.provideRetrofitV4 as a Dagger Factory. get resolves a RetrofitProvider and
 * AppPreferences, then passes them with the stored module to the static provideRetrofitV4, which
 * calls the module and checks the result. It mirrors the other versioned Retrofit factories in
 * this package and differs only in which module method it calls.
 */
package ru.melvilor.dmbonus.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.melvilor.dmbonus.preferences.AppPreferences;

public final class RetrofitModule_ProvideRetrofitV4Factory implements Factory<Retrofit> {
    private final RetrofitModule module;
    private final Provider<RetrofitModule.RetrofitProvider> providerProvider;
    private final Provider<AppPreferences> dmPreferencesProvider;

    public RetrofitModule_ProvideRetrofitV4Factory(RetrofitModule module,
            Provider<RetrofitModule.RetrofitProvider> providerProvider,
            Provider<AppPreferences> dmPreferencesProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
    }

    public static RetrofitModule_ProvideRetrofitV4Factory create(RetrofitModule module,
            Provider<RetrofitModule.RetrofitProvider> providerProvider,
            Provider<AppPreferences> dmPreferencesProvider) {
        return new RetrofitModule_ProvideRetrofitV4Factory(module, providerProvider, dmPreferencesProvider);
    }

    public static Retrofit provideRetrofitV4(RetrofitModule instance,
            RetrofitModule.RetrofitProvider provider, AppPreferences dmPreferences) {
        Retrofit retrofit = instance.provideRetrofitV4(provider, dmPreferences);
        // A null return from the module raises an exception here rather than being passed on to
        // callers.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        // Java evaluates the arguments left to right, so the RetrofitProvider is resolved before
        // AppPreferences on every call.
        return provideRetrofitV4(module, providerProvider.get(), dmPreferencesProvider.get());
    }
}
