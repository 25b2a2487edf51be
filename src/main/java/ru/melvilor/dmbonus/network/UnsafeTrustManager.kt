package ru.melvilor.dmbonus.network

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * For the "trust untrusted certificates" setting: gives HttpsURLConnection's default socket
 * factory the TLS set-up that UnsafeHttpClientFactory gives the OkHttp clients (an SSL context on
 * the platform's trust managers). A failure leaves the defaults as they were.
 */
fun setupUnsafeTrustManager() {
    runCatching {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustManagerFactory.trustManagers, SecureRandom())
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
    }
}
