/*
 * Exposes the module's android.webkit.CookieManager to Dagger. It has no dependencies, so get only
 * calls provideWebCookieManager on the held module.
 */
package ru.melvilor.dmbonus.network;

import dagger.internal.Factory;

public final class OkHttpClientModule_ProvideWebCookieManagerFactory implements Factory<android.webkit.CookieManager> {
    private final OkHttpClientModule module;

    public OkHttpClientModule_ProvideWebCookieManagerFactory(OkHttpClientModule module) {
        this.module = module;
    }

    public static OkHttpClientModule_ProvideWebCookieManagerFactory create(OkHttpClientModule module) {
        return new OkHttpClientModule_ProvideWebCookieManagerFactory(module);
    }

    public static android.webkit.CookieManager provideWebCookieManager(OkHttpClientModule instance) {
        // Returns the module result directly, without the checkNotNullFromProvides call the other
        // factories make.
        return instance.provideWebCookieManager();
    }

    @Override
    public android.webkit.CookieManager get() {
        return provideWebCookieManager(module);
    }
}
