/*
 * Turns a java.net.CookieManager into an okhttp3 CookieJar through
 * OkHttpClientModule.providesCookieJar. The manager is fetched from its Provider on each get call,
 * and a null jar from the module is rejected.
 */
package ru.melvilor.dmbonus.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.net.CookieManager;

import okhttp3.CookieJar;

public final class OkHttpClientModule_ProvidesCookieJarFactory implements Factory<CookieJar> {
    private final OkHttpClientModule module;
    /**
     * Provider of the java.net CookieManager, the type
     * OkHttpClientModule_ProvideCookieManagerFactory produces, not the android.webkit one.
     */
    private final Provider<CookieManager> managerProvider;

    public OkHttpClientModule_ProvidesCookieJarFactory(OkHttpClientModule module, Provider<CookieManager> managerProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
    }

    public static OkHttpClientModule_ProvidesCookieJarFactory create(OkHttpClientModule module, Provider<CookieManager> managerProvider) {
        return new OkHttpClientModule_ProvidesCookieJarFactory(module, managerProvider);
    }

    public static CookieJar providesCookieJar(OkHttpClientModule instance, CookieManager manager) {
        CookieJar jar = instance.providesCookieJar(manager);
        // Throws NullPointerException when the module returns null, so a CookieJar from here is
        // never null.
        Preconditions.checkNotNullFromProvides(jar);
        return jar;
    }

    @Override
    public CookieJar get() {
        return providesCookieJar(module, managerProvider.get());
    }
}
