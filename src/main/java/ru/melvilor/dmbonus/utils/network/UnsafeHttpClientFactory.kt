package ru.melvilor.dmbonus.utils.network

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

object UnsafeHttpClientFactory {

    fun createTrustAllClientBuilder(): OkHttpClient.Builder {

        val okHttpClientBuilder = OkHttpClient.Builder()

        // Any exception leaves the builder with OkHttp's own TLS defaults.
        try {
            val (sslContext, trustManagers) = createSslContext()
            // Create an ssl socket factory with the default trust manager
            val sslSocketFactory = sslContext.socketFactory
            // Only the first trust manager is used, and only if it is an X509 manager; an empty
            // array throws and is caught below.
            if (trustManagers.first() is X509TrustManager) {
                okHttpClientBuilder.sslSocketFactory(sslSocketFactory, trustManagers.first() as X509TrustManager)
            }
        } catch (ignored: Exception) {
        }

        return okHttpClientBuilder
    }

    /** An SSL context on the platform's default trust managers, with those managers. */
    fun createSslContext(): Pair<SSLContext, Array<TrustManager>> {
        // Use the platform's default trust manager for certificate chains
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers

        // Install the default trust manager
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustManagers, SecureRandom())
        return sslContext to trustManagers
    }
}
