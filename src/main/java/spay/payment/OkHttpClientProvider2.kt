package spay.payment

import okhttp3.OkHttpClient

class OkHttpClientProvider2(
    module: NetworkModule,
    private val okHttpBuilderProvider: dagger.internal.k<OkHttpClient.Builder>,
) : dagger.internal.e<OkHttpClient> {
    override fun get(): OkHttpClient {
        // Each get() builds a new client from the builder the provider returns.
        val client = okHttpBuilderProvider
            .get()
            .build()
        dagger.internal.j.b(client)
        return client
    }
}
