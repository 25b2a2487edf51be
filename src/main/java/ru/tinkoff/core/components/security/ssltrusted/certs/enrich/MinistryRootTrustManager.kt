/*
 * Builds a trust manager that trusts one CA certificate, read as X.509 from the owner's raw
 * ministry root resource.
 */
package ru.tinkoff.core.components.security.ssltrusted.certs.enrich

import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.X509ExtendedTrustManager

internal class MinistryRootTrustManager (
    private val owner: CompositeTrustManager,
) : () -> X509ExtendedTrustManager {
    override fun invoke(): X509ExtendedTrustManager {
        val context = owner.context
        val trustedCerts = owner.trustedRootCertsProvider

        val cert = context.resources.openRawResource(trustedCerts.ministryRootCertRes).buffered().use {
            CertificateFactory.getInstance("X.509").generateCertificate(it)
        }

        // An empty in-memory keystore, initialised by load(null, null), holds the certificate
        // under alias ca. The result is cast to X509ExtendedTrustManager, so any other type throws
        // ClassCastException.
        return createX509TrustManager(
            KeyStore.getInstance(KeyStore.getDefaultType())
                .apply { load(null, null) }
                .apply { setCertificateEntry("ca", cert) }
        ) as X509ExtendedTrustManager
    }
}
