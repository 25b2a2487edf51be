/*
 * Provides the Retrofit built by RetrofitModule.provideRetrofitVersionless from a RetrofitProvider
 * and AppPreferences. The module and both providers are captured at construction, and get resolves
 * the two dependencies on each call. It then routes them through the static
 * provideRetrofitVersionless, which invokes the module and refuses a null result. Its inputs match
 * those of the V2, V3 and V4 factories, and only the module method differs.
 */
package ru.melvilor.dmbonus.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.melvilor.dmbonus.preferences.AppPreferences;

public final class RetrofitModule_ProvideRetrofitVersionlessFactory implements Factory<Retrofit> {
    private final RetrofitModule module;
    private final Provider<RetrofitModule.RetrofitProvider> providerProvider;
    private final Provider<AppPreferences> dmPreferencesProvider;

    public RetrofitModule_ProvideRetrofitVersionlessFactory(RetrofitModule module,
            Provider<RetrofitModule.RetrofitProvider> providerProvider,
            Provider<AppPreferences> dmPreferencesProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
    }

    public static RetrofitModule_ProvideRetrofitVersionlessFactory create(RetrofitModule module,
            Provider<RetrofitModule.RetrofitProvider> providerProvider,
            Provider<AppPreferences> dmPreferencesProvider) {
        return new RetrofitModule_ProvideRetrofitVersionlessFactory(module, providerProvider, dmPreferencesProvider);
    }

    public static Retrofit provideRetrofitVersionless(RetrofitModule instance,
            RetrofitModule.RetrofitProvider provider, AppPreferences dmPreferences) {
        Retrofit retrofit = instance.provideRetrofitVersionless(provider, dmPreferences);
        // This is Dagger's null check for provider methods, so a null Retrofit from the module
        // ends in an exception here.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        return provideRetrofitVersionless(module, providerProvider.get(), dmPreferencesProvider.get());
    }
}
