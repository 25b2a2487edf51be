/*
 * Supplies a Retrofit from RetrofitModule.provideRetrofitUserBlocked, passing AppPreferences first
 * and a RetrofitModule.RetrofitProvider second. get resolves the two Providers in that order, then
 * the static helper calls the module and throws rather than returning null. No result is stored
 * here, so the module runs again on every get call.
 */
package ru.melvilor.dmbonus.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.melvilor.dmbonus.preferences.AppPreferences;

public final class RetrofitModule_ProvideRetrofitUserBlockedFactory implements Factory<Retrofit> {
    private final RetrofitModule module;
    private final Provider<AppPreferences> dmPreferencesProvider;
    /**
     * Provider of RetrofitModule.RetrofitProvider, whose value becomes the module method's second
     * argument.
     */
    private final Provider<RetrofitModule.RetrofitProvider> providerProvider;

    public RetrofitModule_ProvideRetrofitUserBlockedFactory(
        RetrofitModule module,
        Provider<AppPreferences> dmPreferencesProvider,
        Provider<RetrofitModule.RetrofitProvider> providerProvider
    ) {
        this.module = module;
        this.dmPreferencesProvider = dmPreferencesProvider;
        this.providerProvider = providerProvider;
    }

    public static RetrofitModule_ProvideRetrofitUserBlockedFactory create(
        RetrofitModule module,
        Provider<AppPreferences> dmPreferencesProvider,
        Provider<RetrofitModule.RetrofitProvider> providerProvider
    ) {
        return new RetrofitModule_ProvideRetrofitUserBlockedFactory(module, dmPreferencesProvider, providerProvider);
    }

    /**
     * Order is preferences then provider, copied from provideRetrofitUserBlocked; since the two
     * types differ, a swap would be a compile error rather than a silent mix-up.
     */
    public static Retrofit provideRetrofitUserBlocked(
        RetrofitModule instance,
        AppPreferences preferences,
        RetrofitModule.RetrofitProvider provider
    ) {
        Retrofit retrofit = instance.provideRetrofitUserBlocked(
            preferences,
            provider
        );
        // Throws NullPointerException if provideRetrofitUserBlocked returns null.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        return provideRetrofitUserBlocked(
            module,
            dmPreferencesProvider.get(),
            providerProvider.get()
        );
    }
}
