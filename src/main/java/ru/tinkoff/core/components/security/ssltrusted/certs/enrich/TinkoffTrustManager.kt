/*
 * Builds a trust manager whose keystore holds every CA certificate read from the raw resources
 * listed below. That list holds one entry, the production root.
 */
package ru.tinkoff.core.components.security.ssltrusted.certs.enrich

import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import javax.net.ssl.X509ExtendedTrustManager

internal class TinkoffTrustManager (
    private val owner: CompositeTrustManager,
) : () -> X509ExtendedTrustManager {
    override fun invoke(): X509ExtendedTrustManager {
        val cas = ArrayList<Certificate>()
        val trustedCerts = owner.trustedRootCertsProvider
        // Each listed resource is parsed as X.509, and its stream is closed by use. Adding a
        // resource id here puts it in the same keystore.
        listOf(
            trustedCerts.tinkoffRootCertProductionRawId,
        ).forEach { certRes ->
            val ca = owner.context.resources.openRawResource(certRes).buffered().use {
                CertificateFactory.getInstance("X.509").generateCertificate(it)
            }
            cas.add(ca)
        }

        return createX509TrustManager(
            KeyStore.getInstance(KeyStore.getDefaultType())
                .apply { load(null, null) }
                .apply {
                    // Aliases ca_0, ca_1 and so on come from the list index, so each certificate
                    // gets its own entry instead of overwriting one.
                    for ((index, cert) in cas.withIndex()) {
                        setCertificateEntry("ca_$index", cert)
                    }
                }
        ) as X509ExtendedTrustManager
    }
}
