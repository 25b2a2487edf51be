/*
 * A Dagger factory that builds a new OkHttpClient.Builder on each get from three providers: an
 * application interceptor, an HttpLoggingInterceptor and a TrustConfig that supplies the socket
 * factory, trust manager and hostname verifier. It returns the builder unbuilt.
 */
package spay.payment

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpClientProvider(
    private val interceptorProvider: InterceptorProvider,
    private val loggingInterceptorProvider: Provider<*>,
    private val sslInteractorProvider: Provider<*>,
) : Factory<OkHttpClient.Builder> {

    override fun get(): OkHttpClient.Builder {
        val interceptor = interceptorProvider.get() as Interceptor
        val loggingInterceptor = loggingInterceptorProvider.get() as HttpLoggingInterceptor
        val sslInteractor = sslInteractorProvider.get() as TrustConfig
        // The logger is a network interceptor, so it sees requests after the application
        // interceptor has changed them; the read timeout is 20 seconds.
        val okHttpClientBuilder = OkHttpClient().newBuilder()
            .addNetworkInterceptor(loggingInterceptor)
            .addInterceptor(interceptor)
            .readTimeout(20_000L, TimeUnit.MILLISECONDS)
            .sslSocketFactory(
                sslInteractor.customSSLContext.socketFactory,
                sslInteractor.trustManager()
            )
            .hostnameVerifier(sslInteractor.hostnameVerifier())
        Preconditions.checkNotNullFromProvides(okHttpClientBuilder)
        return okHttpClientBuilder
    }
}
