/*
 * Dagger factory that, on each get, passes the Retrofit value from its provider and
 * ConfigApi.class to androidx.compose.material.a.b, casts the result to ConfigApi and returns it.
 * checkNotNullFromProvides throws on a null result, so get never returns null.
 */
package spay.payment;

import retrofit2.Retrofit;

public final class SdkFlowSPayApiProvider implements dagger.internal.Factory {
    public final RetrofitProvider retrofitProvider;

    public SdkFlowSPayApiProvider(RetrofitProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        ConfigApi api = (ConfigApi) androidx.compose.material.a.b((Retrofit) this.retrofitProvider.get(), "retrofit",
                ConfigApi.class, "retrofit.create(SdkFlowSPayApi::class.java)");
        dagger.internal.Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
