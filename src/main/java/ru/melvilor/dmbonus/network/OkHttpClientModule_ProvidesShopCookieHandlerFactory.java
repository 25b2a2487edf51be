/*
 * Exposes the ShopCookieHandler returned by OkHttpClientModule.providesShopCookieHandler() as a
 * javax.inject.Provider; get() forwards to the static method with the stored module, which rejects
 * null before returning. The module method runs on every get(), so whether callers share one
 * handler depends on the module.
 */
package ru.melvilor.dmbonus.network;

import java.util.Objects;

import javax.inject.Provider;

import ru.melvilor.dmbonus.network.shop.ShopCookieHandler;

public final class OkHttpClientModule_ProvidesShopCookieHandlerFactory implements Provider {
    private final OkHttpClientModule module;

    public OkHttpClientModule_ProvidesShopCookieHandlerFactory(OkHttpClientModule okHttpClientModule) {
        this.module = okHttpClientModule;
    }

    public static OkHttpClientModule_ProvidesShopCookieHandlerFactory create(OkHttpClientModule okHttpClientModule) {
        return new OkHttpClientModule_ProvidesShopCookieHandlerFactory(okHttpClientModule);
    }

    public static ShopCookieHandler providesShopCookieHandler(OkHttpClientModule okHttpClientModule) {
        ShopCookieHandler providesShopCookieHandler = okHttpClientModule.providesShopCookieHandler();
        // A null from the module fails here as a NullPointerException carrying this message
        // instead of reaching injection targets.
        Objects.requireNonNull(providesShopCookieHandler, "Cannot return null from a non-@Nullable @Provides method");
        return providesShopCookieHandler;
    }

    @Override
    public ShopCookieHandler get() {
        return providesShopCookieHandler(this.module);
    }
}
