/*
 * Builds a ShopApi on demand by calling ShopApiModule.provideShopApi with a SmartHintInteractor
 * and an AppPreferences taken from two providers. The constructor and create only store the module
 * and the providers. Nothing is cached here, so every get() call asks both providers again and
 * runs the module method again.
 */
package ru.melvilor.dmbonus.network.shop;

import smarthint.SmartHintInteractor;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class ShopApiModule_ProvideShopApiFactory implements Provider {
    private final ShopApiModule module;
    private final Provider<SmartHintInteractor> okHttpClientProvider;
    private final Provider<AppPreferences> dmPreferencesProvider;

    public ShopApiModule_ProvideShopApiFactory(ShopApiModule module, Provider<SmartHintInteractor> okHttpClientProvider, Provider<AppPreferences> dmPreferencesProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
    }

    @Override
    public ShopApi get() {
        // Both providers are queried in argument order, so a failure in the SmartHintInteractor
        // provider stops the call before AppPreferences is fetched.
        return provideShopApi(module, okHttpClientProvider.get(), dmPreferencesProvider.get());
    }

    public static ShopApiModule_ProvideShopApiFactory create(ShopApiModule module, Provider<SmartHintInteractor> okHttpClientProvider, Provider<AppPreferences> dmPreferencesProvider) {
        return new ShopApiModule_ProvideShopApiFactory(module, okHttpClientProvider, dmPreferencesProvider);
    }

    public static ShopApi provideShopApi(ShopApiModule instance, SmartHintInteractor okHttpClient, AppPreferences dmPreferences) {
        ShopApi api = instance.provideShopApi(okHttpClient, dmPreferences);
        // A null from the module method ends here with a NullPointerException carrying this
        // message, so callers of get() never receive a null ShopApi.
        Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
