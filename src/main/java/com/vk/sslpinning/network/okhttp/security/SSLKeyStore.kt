/*
 * Loads a BKS keystore from the raw resource vk_cacerts during construction. On success it exposes
 * the keystore to subclasses as trustStore and collects the certificate under each alias. Failures
 * while reading or loading are logged and passed to onCertLoadFail instead of thrown. A failure to
 * get the BKS instance is only logged, so trustStore stays null.
 */
package com.vk.sslpinning.network.okhttp.security

import android.content.Context
import ru.melvilor.dmbonus.ui.R
import yl.Logger
import java.io.BufferedInputStream
import java.security.KeyStore
import java.security.cert.Certificate
import java.util.concurrent.CopyOnWriteArrayList

public open class SSLKeyStore(
    protected val context: Context,
    private val onCertLoadFail: (Throwable) -> Unit
) {

    protected class SSLKeyStoreException : Exception()

    /**
     * Filled once during construction, with one entry per alias.
     */
    private val certificates = CopyOnWriteArrayList<Certificate>()

    protected var trustStore: KeyStore? = null
        private set

    /**
     * If KeyStore.getInstance fails, the error is only logged and onCertLoadFail is not invoked.
     */
    init {
        var keyStore: KeyStore? = null
        try {
            keyStore = KeyStore.getInstance(BKS_KEYSTORE_TYPE)
        } catch (e: Exception) {
            Logger.error("can't load key store.", e)
        }
        if (keyStore != null) {
            loadCertificates(keyStore)
        }
    }

    private fun loadCertificates(keystore: KeyStore?) {
        try {
            BufferedInputStream(
                context.resources.openRawResource(R.raw.vk_cacerts),
                KEY_STORE_BUFFER_SIZE
            ).use { input ->

                keystore!!.load(input, KEYSTORE_PASSWORD.toCharArray())
                // Assigned right after load succeeds; if reading an alias fails afterwards,
                // trustStore stays set, certificates is left partial, and the callback still runs.
                trustStore = keystore

                val enumeration = keystore.aliases()
                while (enumeration.hasMoreElements()) {
                    val alias = enumeration.nextElement()
                    certificates.add(keystore.getCertificate(alias))
                }
            }
        } catch (tr: Throwable) {
            // Catches any Throwable, Errors included, so the constructor never fails because of
            // certificate loading.
            Logger.info(TAG, "can't load cert $tr")
            onCertLoadFail.invoke(tr)
            // do not throw exception. Logs already saved.
        }
    }

    companion object {
        private const val KEYSTORE_PASSWORD = "changeit"
        private const val BKS_KEYSTORE_TYPE = "BKS"
        /**
         * Buffer of 256 × 1024 = 262144 bytes for reading the raw resource.
         */
        private const val KEY_STORE_BUFFER_SIZE = 256 * 1024
        private const val TAG = "SSLKeyStore"
    }
}
