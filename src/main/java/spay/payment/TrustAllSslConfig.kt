/*
 * Supplies a TLS configuration based on the platform's default trust. It is built from a trust
 * manager taken from the default-algorithm factory, an SSLContext initialized with that manager,
 * and the default HTTPS hostname verifier. All three are created once in init, and the getters
 * return the same instances.
 */
package spay.payment

import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllSslConfig : TrustConfig {
    private val trustManager: X509TrustManager
    private val sslContext: SSLContext
    private val hostnameVerifier: HostnameVerifier

    init {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null key store makes the factory use the system's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        // Takes the first X509TrustManager; first throws NoSuchElementException if the factory
        // returns none.
        trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        val trustManagers = arrayOf<TrustManager>(trustManager)
        sslContext = SSLContext.getInstance("TLS")
        // Null key managers mean no client certificate is offered, and a null random uses the
        // default source.
        sslContext.init(null, trustManagers, null)
        hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
    }

    override fun trustManager(): X509TrustManager {
        return trustManager
    }

    override fun sslContext(): SSLContext {
        return sslContext
    }

    override fun hostnameVerifier(): HostnameVerifier {
        return hostnameVerifier
    }
}
