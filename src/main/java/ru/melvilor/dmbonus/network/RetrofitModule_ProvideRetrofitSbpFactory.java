/*
 * Supplies a Retrofit from RetrofitModule.provideRetrofitSbp, given AppPreferences and a
 * RetrofitModule.RetrofitProvider in that order. get resolves both Providers left to right and
 * passes the values to the static helper. The helper calls the module and throws instead of
 * returning a null Retrofit. Each get repeats the module call, since this class stores no result.
 */
package ru.melvilor.dmbonus.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.melvilor.dmbonus.preferences.AppPreferences;

public final class RetrofitModule_ProvideRetrofitSbpFactory implements Factory<Retrofit> {
    private final RetrofitModule module;
    private final Provider<AppPreferences> dmPreferencesProvider;
    /**
     * Yields the RetrofitModule.RetrofitProvider handed to the module as its second argument.
     */
    private final Provider<RetrofitModule.RetrofitProvider> providerProvider;

    public RetrofitModule_ProvideRetrofitSbpFactory(
        RetrofitModule module,
        Provider<AppPreferences> dmPreferencesProvider,
        Provider<RetrofitModule.RetrofitProvider> providerProvider
    ) {
        this.module = module;
        this.dmPreferencesProvider = dmPreferencesProvider;
        this.providerProvider = providerProvider;
    }

    public static RetrofitModule_ProvideRetrofitSbpFactory create(
        RetrofitModule module,
        Provider<AppPreferences> dmPreferencesProvider,
        Provider<RetrofitModule.RetrofitProvider> providerProvider
    ) {
        return new RetrofitModule_ProvideRetrofitSbpFactory(module, dmPreferencesProvider, providerProvider);
    }

    /**
     * Parameter order is preferences then provider, following provideRetrofitSbp; the Bonus and V1
     * factories use the opposite order for their module methods.
     */
    public static Retrofit provideRetrofitSbp(
        RetrofitModule instance,
        AppPreferences preferences,
        RetrofitModule.RetrofitProvider provider
    ) {
        Retrofit retrofit = instance.provideRetrofitSbp(
            preferences,
            provider
        );
        // Throws NullPointerException if provideRetrofitSbp returns null.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        return provideRetrofitSbp(
            module,
            dmPreferencesProvider.get(),
            providerProvider.get()
        );
    }
}
