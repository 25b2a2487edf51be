/*
 * Builds a second OkHttpClient through OkHttpClientModule.provideGlideOkHttpClient from only three
 * inputs: a BuildConfigProvider, AppPreferences and a CommonHeadersInterceptor. Unlike the API
 * client factory, it passes no CookieJar, cookie store or error interceptors to the module. get
 * pulls the three dependencies from their Providers, and the static method runs the module and
 * rejects a null client.
 */
package ru.melvilor.dmbonus.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.network.interceptor.CommonHeadersInterceptor;
import ru.melvilor.dmbonus.preferences.AppPreferences;

public final class OkHttpClientModule_ProvideGlideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final OkHttpClientModule module;
    /**
     * The field is named buildConfigProvider but holds a Provider of BuildConfigProvider. Calling
     * get on it returns the BuildConfigProvider object itself, which reaches the module as config.
     */
    private final Provider<BuildConfigProvider> buildConfigProvider;
    private final Provider<AppPreferences> dmPreferencesProvider;
    private final Provider<CommonHeadersInterceptor> commonHeadersInterceptorProvider;

    public OkHttpClientModule_ProvideGlideOkHttpClientFactory(
        OkHttpClientModule module,
        Provider<BuildConfigProvider> buildConfigProvider,
        Provider<AppPreferences> dmPreferencesProvider,
        Provider<CommonHeadersInterceptor> commonHeadersInterceptorProvider
    ) {
        this.module = module;
        this.buildConfigProvider = buildConfigProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
        this.commonHeadersInterceptorProvider = commonHeadersInterceptorProvider;
    }

    public static OkHttpClientModule_ProvideGlideOkHttpClientFactory create(
        OkHttpClientModule module,
        Provider<BuildConfigProvider> buildConfigProvider,
        Provider<AppPreferences> dmPreferencesProvider,
        Provider<CommonHeadersInterceptor> commonHeadersInterceptorProvider
    ) {
        return new OkHttpClientModule_ProvideGlideOkHttpClientFactory(
            module,
            buildConfigProvider,
            dmPreferencesProvider,
            commonHeadersInterceptorProvider
        );
    }

    /**
     * Parameter names here (config, preferences) differ from the field names, but the order must
     * follow the module method: config, then preferences, then the interceptor.
     */
    public static OkHttpClient provideGlideOkHttpClient(
        OkHttpClientModule instance,
        BuildConfigProvider config,
        AppPreferences preferences,
        CommonHeadersInterceptor commonHeadersInterceptor
    ) {
        OkHttpClient client = instance.provideGlideOkHttpClient(
            config,
            preferences,
            commonHeadersInterceptor
        );
        // Throws NullPointerException when the module returns null instead of handing a null
        // client on.
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    @Override
    public OkHttpClient get() {
        // Providers are read left to right: build config, then preferences, then the headers
        // interceptor.
        return provideGlideOkHttpClient(
            module,
            buildConfigProvider.get(),
            dmPreferencesProvider.get(),
            commonHeadersInterceptorProvider.get()
        );
    }
}
