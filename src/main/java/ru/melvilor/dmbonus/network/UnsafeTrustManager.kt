package ru.melvilor.dmbonus.network

import javax.net.ssl.HttpsURLConnection
import ru.melvilor.dmbonus.utils.network.UnsafeHttpClientFactory

/**
 * For the "trust untrusted certificates" setting: gives HttpsURLConnection's default socket
 * factory the TLS set-up that UnsafeHttpClientFactory gives the OkHttp clients (an SSL context on
 * the platform's trust managers). A failure leaves the defaults as they were.
 */
fun setupUnsafeTrustManager() {
    runCatching {
        HttpsURLConnection.setDefaultSSLSocketFactory(UnsafeHttpClientFactory.createSslContext().first.socketFactory)
    }
}
