/*
 * Builds a ShopApi on demand through ShopApiModule.provideShopApiV2, fed with a
 * SmartHintInteractor and an AppPreferences pulled from two providers. It follows the same path as
 * the factory for provideShopApi, differing only in the module method it calls. The constructor
 * and create just store their arguments, and each get() call runs the module method again.
 */
package ru.melvilor.dmbonus.network.shop;

import smarthint.SmartHintInteractor;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class ShopApiModule_ProvideShopApiV2Factory implements Provider {
    private final ShopApiModule module;
    private final Provider<SmartHintInteractor> okHttpClientProvider;
    private final Provider<AppPreferences> dmPreferencesProvider;

    public ShopApiModule_ProvideShopApiV2Factory(ShopApiModule module, Provider<SmartHintInteractor> okHttpClientProvider, Provider<AppPreferences> dmPreferencesProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
    }

    @Override
    public ShopApi get() {
        // The SmartHintInteractor provider is read before the AppPreferences provider, because
        // Java evaluates arguments left to right.
        return provideShopApiV2(module, okHttpClientProvider.get(), dmPreferencesProvider.get());
    }

    public static ShopApiModule_ProvideShopApiV2Factory create(ShopApiModule module, Provider<SmartHintInteractor> okHttpClientProvider, Provider<AppPreferences> dmPreferencesProvider) {
        return new ShopApiModule_ProvideShopApiV2Factory(module, okHttpClientProvider, dmPreferencesProvider);
    }

    public static ShopApi provideShopApiV2(ShopApiModule instance, SmartHintInteractor okHttpClient, AppPreferences dmPreferences) {
        ShopApi api = instance.provideShopApiV2(okHttpClient, dmPreferences);
        // The NullPointerException here keeps a null result from the V2 module method from
        // reaching callers.
        Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
