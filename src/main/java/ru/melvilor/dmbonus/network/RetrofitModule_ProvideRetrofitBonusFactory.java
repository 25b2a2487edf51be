/*
 * Supplies a Retrofit by passing a RetrofitModule.RetrofitProvider and AppPreferences to
 * RetrofitModule.provideRetrofitBonus. get reads the RetrofitProvider first, then the preferences,
 * and the static helper rejects a null Retrofit. The Chat, Sbp and UserBlocked factories take the
 * same two types in the opposite order, so each factory must follow its own module method's
 * signature.
 */
package ru.melvilor.dmbonus.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.melvilor.dmbonus.preferences.AppPreferences;

public final class RetrofitModule_ProvideRetrofitBonusFactory implements Factory<Retrofit> {
    private final RetrofitModule module;
    /**
     * Provider of RetrofitModule.RetrofitProvider; calling get on it yields the RetrofitProvider
     * object handed to the module.
     */
    private final Provider<RetrofitModule.RetrofitProvider> providerProvider;
    private final Provider<AppPreferences> dmPreferencesProvider;

    public RetrofitModule_ProvideRetrofitBonusFactory(
        RetrofitModule module,
        Provider<RetrofitModule.RetrofitProvider> providerProvider,
        Provider<AppPreferences> dmPreferencesProvider
    ) {
        this.module = module;
        this.providerProvider = providerProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
    }

    public static RetrofitModule_ProvideRetrofitBonusFactory create(
        RetrofitModule module,
        Provider<RetrofitModule.RetrofitProvider> providerProvider,
        Provider<AppPreferences> dmPreferencesProvider
    ) {
        return new RetrofitModule_ProvideRetrofitBonusFactory(module, providerProvider, dmPreferencesProvider);
    }

    /**
     * Argument order is provider then preferences, matching provideRetrofitBonus; swapping them
     * would not compile because the types differ.
     */
    public static Retrofit provideRetrofitBonus(
        RetrofitModule instance,
        RetrofitModule.RetrofitProvider provider,
        AppPreferences preferences
    ) {
        Retrofit retrofit = instance.provideRetrofitBonus(
            provider,
            preferences
        );
        // Throws NullPointerException when the module returns null.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        return provideRetrofitBonus(
            module,
            providerProvider.get(),
            dmPreferencesProvider.get()
        );
    }
}
