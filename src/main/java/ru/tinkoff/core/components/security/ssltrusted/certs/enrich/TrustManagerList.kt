/*
 * Collects the owner's three trust managers into a new mutable list: the system manager first,
 * then the two managers built from bundled certificates.
 */
package ru.tinkoff.core.components.security.ssltrusted.certs.enrich

import javax.net.ssl.X509ExtendedTrustManager

internal class TrustManagerList(
    private val owner: CompositeTrustManager,
) : () -> MutableList<X509ExtendedTrustManager> {
    override fun invoke(): MutableList<X509ExtendedTrustManager> {
        val list = mutableListOf<X509ExtendedTrustManager>().apply {
            add(owner.systemTrustManager)
        }
        // Inserting at list.size appends, so the order is fixed: system at 0, the production root
        // at 1, the ministry root at 2.
        list.add(list.size, owner.tinkoffTrustManager)
        list.add(list.size, owner.ministryTrustManager)

        return list
    }
}
