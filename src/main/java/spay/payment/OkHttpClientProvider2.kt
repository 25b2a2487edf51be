/*
 * A Dagger factory whose get fetches a builder from the provider and builds an OkHttpClient from
 * it.
 */
package spay.payment

import okhttp3.OkHttpClient

class OkHttpClientProvider2(
    module: NetworkModule,
    private val okHttpBuilderProvider: dagger.internal.Provider<OkHttpClient.Builder>,
) : dagger.internal.Factory<OkHttpClient> {
    override fun get(): OkHttpClient {
        val client = okHttpBuilderProvider
            .get()
            .build()
        // Dagger requires non-null provided values, so a null client makes this call throw.
        dagger.internal.Preconditions.checkNotNullFromProvides(client)
        return client
    }
}
