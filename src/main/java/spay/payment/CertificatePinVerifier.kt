package spay.payment

import java.security.cert.X509Certificate
import java.util.ArrayList

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

import okhttp3.CertificatePinner.Companion.sha256Hash

internal class CertificatePinVerifier(
    private val hosts: ArrayList<String>,
    private val pins: CustomSslConfig,
    private val allowedSha256Set: ArrayList<String>
) : HostnameVerifier {

    // Accepts a trusted host only when one of its peer certificates carries a pinned public key.
    override fun verify(hostName: String?, sslSession: SSLSession?): Boolean {
        // Unlisted hosts fail before the session is read; a null session on a listed host throws.
        if (hosts.contains(hostName).not()) return false
        if (sslSession!!.peerCertificates.any {
                // A pin is "sha256/" plus the 44-character Base64 of the 32-byte SHA-256 key hash.
                allowedSha256Set.contains("sha256/${(it as X509Certificate).sha256Hash().base64()}")
            }
        ) return true

        return false
    }
}
