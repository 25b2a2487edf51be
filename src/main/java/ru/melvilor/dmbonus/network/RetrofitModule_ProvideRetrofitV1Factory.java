/*
 * Supplies a Retrofit from RetrofitModule.provideRetrofitV1, given a
 * RetrofitModule.RetrofitProvider and then AppPreferences. get reads the two Providers in that
 * order and hands their values to the static helper. The helper runs the module and throws rather
 * than return a null Retrofit. Nothing is cached, so every get call builds through the module
 * again.
 */
package ru.melvilor.dmbonus.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.melvilor.dmbonus.preferences.AppPreferences;

public final class RetrofitModule_ProvideRetrofitV1Factory implements Factory<Retrofit> {
    private final RetrofitModule module;
    /**
     * Provider of RetrofitModule.RetrofitProvider, read first inside get.
     */
    private final Provider<RetrofitModule.RetrofitProvider> providerProvider;
    private final Provider<AppPreferences> dmPreferencesProvider;

    public RetrofitModule_ProvideRetrofitV1Factory(
        RetrofitModule module,
        Provider<RetrofitModule.RetrofitProvider> providerProvider,
        Provider<AppPreferences> dmPreferencesProvider
    ) {
        this.module = module;
        this.providerProvider = providerProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
    }

    public static RetrofitModule_ProvideRetrofitV1Factory create(
        RetrofitModule module,
        Provider<RetrofitModule.RetrofitProvider> providerProvider,
        Provider<AppPreferences> dmPreferencesProvider
    ) {
        return new RetrofitModule_ProvideRetrofitV1Factory(module, providerProvider, dmPreferencesProvider);
    }

    /**
     * Provider comes before preferences here, the same order as the Bonus factory and the reverse
     * of the Chat, Sbp and UserBlocked ones.
     */
    public static Retrofit provideRetrofitV1(
        RetrofitModule instance,
        RetrofitModule.RetrofitProvider provider,
        AppPreferences preferences
    ) {
        Retrofit retrofit = instance.provideRetrofitV1(
            provider,
            preferences
        );
        // Throws NullPointerException when provideRetrofitV1 returns null.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        return provideRetrofitV1(
            module,
            providerProvider.get(),
            dmPreferencesProvider.get()
        );
    }
}
