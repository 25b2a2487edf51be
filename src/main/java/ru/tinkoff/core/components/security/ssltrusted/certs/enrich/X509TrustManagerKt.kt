/*
 * Builds an X509TrustManager backed by the given key store, using the platform's default trust
 * algorithm.
 */
package ru.tinkoff.core.components.security.ssltrusted.certs.enrich

import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal fun createX509TrustManager(trustedKeyStore: KeyStore): X509TrustManager {
    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    trustManagerFactory.init(trustedKeyStore)
    val trustManagers = trustManagerFactory.trustManagers
    // Throws IllegalStateException unless the factory returns exactly one X509TrustManager, so the
    // cast below cannot fail.
    check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
        "Expected a single X509TrustManager"
    }
    return trustManagers[0] as X509TrustManager
}
