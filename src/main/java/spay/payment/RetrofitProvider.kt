/*
 * Dagger factory that builds a new Retrofit instance on each get, using the provided OkHttpClient,
 * the base URL from d.b() and a Gson converter.
 */
package spay.payment

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider(
    private val okHttpProvider: dagger.internal.Provider<*>,
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        val httpClient = okHttpProvider.get() as OkHttpClient
        val builder = Retrofit.Builder()
            .baseUrl(androidx.arch.core.executor.d.b())
            .client(httpClient)
        val converterFactory = GsonConverterFactory.create()
        builder.addConverterFactory(converterFactory)
        val retrofit = builder.build()
        // Throws if build returned null, since a provided value must not be null.
        dagger.internal.Preconditions.checkNotNullFromProvides(retrofit)
        return retrofit
    }
}
