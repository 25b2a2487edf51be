/*
 * Returns the platform's default X509 trust manager.
 */
package ru.tinkoff.core.components.security.ssltrusted.certs.enrich

import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509TrustManager

internal class SystemTrustManager (
    private val owner: CompositeTrustManager,
) : () -> X509ExtendedTrustManager {
    override fun invoke(): X509ExtendedTrustManager {
        val systemCaTrustManager = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
                // A null KeyStore makes the factory use the platform's default trusted CA store.
                init(null as KeyStore?)
            }.trustManagers
        // Fails with IllegalStateException unless exactly one X509TrustManager comes back. The
        // cast below also needs the extended type.
        check(systemCaTrustManager.size == 1 && systemCaTrustManager[0] is X509TrustManager) { "Expected a single X509TrustManager" }
        return systemCaTrustManager[0] as X509ExtendedTrustManager
    }
}
