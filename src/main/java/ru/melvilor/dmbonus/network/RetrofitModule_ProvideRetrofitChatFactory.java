/*
 * Supplies a Retrofit from RetrofitModule.provideRetrofitChat, which takes AppPreferences first
 * and a RetrofitModule.RetrofitProvider second. get pulls both from their Providers in that order,
 * and the static helper runs the module and throws if it returns null. Nothing is cached, so every
 * get call reaches the module again.
 */
package ru.melvilor.dmbonus.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.melvilor.dmbonus.preferences.AppPreferences;

public final class RetrofitModule_ProvideRetrofitChatFactory implements Factory<Retrofit> {
    private final RetrofitModule module;
    private final Provider<AppPreferences> dmPreferencesProvider;
    /**
     * Provider of RetrofitModule.RetrofitProvider, not of Retrofit. Its value is the second
     * argument to the module method.
     */
    private final Provider<RetrofitModule.RetrofitProvider> providerProvider;

    public RetrofitModule_ProvideRetrofitChatFactory(
        RetrofitModule module,
        Provider<AppPreferences> dmPreferencesProvider,
        Provider<RetrofitModule.RetrofitProvider> providerProvider
    ) {
        this.module = module;
        this.dmPreferencesProvider = dmPreferencesProvider;
        this.providerProvider = providerProvider;
    }

    public static RetrofitModule_ProvideRetrofitChatFactory create(
        RetrofitModule module,
        Provider<AppPreferences> dmPreferencesProvider,
        Provider<RetrofitModule.RetrofitProvider> providerProvider
    ) {
        return new RetrofitModule_ProvideRetrofitChatFactory(module, dmPreferencesProvider, providerProvider);
    }

    /**
     * Preferences come before the RetrofitProvider here, the reverse of the Bonus and V1
     * factories, because this mirrors provideRetrofitChat's own parameter list.
     */
    public static Retrofit provideRetrofitChat(
        RetrofitModule instance,
        AppPreferences preferences,
        RetrofitModule.RetrofitProvider provider
    ) {
        Retrofit retrofit = instance.provideRetrofitChat(
            preferences,
            provider
        );
        // Throws NullPointerException when provideRetrofitChat returns null.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        return provideRetrofitChat(
            module,
            dmPreferencesProvider.get(),
            providerProvider.get()
        );
    }
}
