/*
 * Supplies a java.net.CookieManager by passing a Context, a Gson, a BuildConfigProvider and an
 * android.webkit.CookieManager to OkHttpClientModule.provideCookieManager. get reads the four
 * Providers in that order, and the static helper runs the module and refuses a null result.
 */
package ru.melvilor.dmbonus.network;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.net.CookieManager;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;

public final class OkHttpClientModule_ProvideCookieManagerFactory implements Factory<CookieManager> {
    private final OkHttpClientModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<BuildConfigProvider> configProvider;
    /**
     * Written with the full android.webkit name because CookieManager alone means the imported
     * java.net class here. The two are unrelated types, and this one is what
     * OkHttpClientModule_ProvideWebCookieManagerFactory returns.
     */
    private final Provider<android.webkit.CookieManager> managerProvider;

    public OkHttpClientModule_ProvideCookieManagerFactory(OkHttpClientModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<BuildConfigProvider> configProvider, Provider<android.webkit.CookieManager> managerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.configProvider = configProvider;
        this.managerProvider = managerProvider;
    }

    public static OkHttpClientModule_ProvideCookieManagerFactory create(OkHttpClientModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<BuildConfigProvider> configProvider, Provider<android.webkit.CookieManager> managerProvider) {
        return new OkHttpClientModule_ProvideCookieManagerFactory(module, contextProvider, gsonProvider, configProvider, managerProvider);
    }

    public static CookieManager provideCookieManager(OkHttpClientModule instance, Context context, Gson gson, BuildConfigProvider config, android.webkit.CookieManager manager) {
        CookieManager cookieManager = instance.provideCookieManager(context, gson, config, manager);
        // Throws NullPointerException if the module yields null, so every caller of this method
        // gets a non-null manager.
        Preconditions.checkNotNullFromProvides(cookieManager);
        return cookieManager;
    }

    @Override
    public CookieManager get() {
        return provideCookieManager(module, contextProvider.get(), gsonProvider.get(), configProvider.get(), managerProvider.get());
    }
}
