/*
 * Builds a RetrofitModule.RetrofitProvider for Dagger by handing it the OkHttpClient obtained from
 * the injected provider.
 */
package ru.melvilor.dmbonus.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_RetrofitProvider_Factory implements Factory<RetrofitModule.RetrofitProvider> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    public RetrofitModule_RetrofitProvider_Factory(Provider<OkHttpClient> okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static RetrofitModule_RetrofitProvider_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
        return new RetrofitModule_RetrofitProvider_Factory(okHttpClientProvider);
    }

    /**
     * get uses this static entry point, and since it only calls the constructor it can also build
     * a RetrofitProvider outside the graph.
     */
    public static RetrofitModule.RetrofitProvider newInstance(OkHttpClient okHttpClient) {
        return new RetrofitModule.RetrofitProvider(okHttpClient);
    }

    @Override
    public RetrofitModule.RetrofitProvider get() {
        // Each call produces a new RetrofitProvider object, because newInstance always invokes the
        // constructor.
        return newInstance(okHttpClientProvider.get());
    }
}
