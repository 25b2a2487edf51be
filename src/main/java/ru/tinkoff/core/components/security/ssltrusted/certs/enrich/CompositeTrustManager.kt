/*
 * Checks certificate chains against three trust managers in turn and accepts a chain as soon as
 * one of them accepts it. Each check method takes a snapshot of the current order under the
 * object's lock and tries index 0, then 1, then 2. If a later manager succeeds, it is moved to the
 * front so it is tried first next time. The shared list is the only state that changes after
 * construction. It is reordered but never grows or shrinks. If all three reject the chain, the
 * third manager's CertificateException reaches the caller.
 */
package ru.tinkoff.core.components.security.ssltrusted.certs.enrich

import android.annotation.SuppressLint
import android.content.Context
import java.net.Socket
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLEngine
import javax.net.ssl.X509ExtendedTrustManager
import ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen.WelcomeScreenOptions

@SuppressLint("CustomX509TrustManager")
internal class CompositeTrustManager(
    private val context: Context,
    private val trustedRootCertsProvider: WelcomeScreenOptions
) : X509ExtendedTrustManager() {

    /**
     * None of the managers is built until first used; getAcceptedIssuers forces all three without
     * building the list.
     */
    private val systemTrustManager by lazy { SystemTrustManager(context) }
    private val tinkoffTrustManager by lazy { TinkoffTrustManager(context, trustedRootCertsProvider) }
    private val ministryTrustManager by lazy { MinistryRootTrustManager(context) }

    /**
     * The order here is the try order, starting with the system manager; the check methods index
     * 0..2, so the list must always hold exactly three entries.
     */
    private val trustManagers by lazy {
        mutableListOf<X509ExtendedTrustManager>(systemTrustManager, tinkoffTrustManager, ministryTrustManager)
    }

    @Synchronized
    private fun getManagers() = trustManagers

    /**
     * Removing and then inserting at 0 keeps the size at three; for example, order [A, B, C] with
     * C succeeding becomes [C, A, B].
     */
    @Synchronized
    private fun moveToFront(manager: X509ExtendedTrustManager) {
        getManagers().remove(manager)
        getManagers().add(0, manager)
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?, socket: Socket?) {
        // The snapshot keeps the indices stable while another thread calls moveToFront; locking on
        // this matches the @Synchronized methods.
        val copy = synchronized(this) { getManagers().toList() }
        try {
            copy[0].checkClientTrusted(chain, authType, socket)
        } catch (e: CertificateException) { // попробуем следующий
            try {
                copy[1].checkClientTrusted(chain, authType, socket)
                // The list is reordered only after a success; a manager that throws leaves the
                // order unchanged, and a success at index 0 needs no move.
                moveToFront(copy[1])
            } catch (e: CertificateException) {
                // A CertificateException here is not caught, so it goes to the caller and no
                // reordering happens.
                copy[2].checkClientTrusted(chain, authType, socket)
                moveToFront(copy[2])
            }
        }
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?, socket: Socket?) {
        val copy = synchronized(this) { getManagers().toList() }
        try {
            copy[0].checkServerTrusted(chain, authType, socket)
        } catch (e: CertificateException) { // попробуем следующий
            try {
                copy[1].checkServerTrusted(chain, authType, socket)
                moveToFront(copy[1])
            } catch (e: CertificateException) {
                copy[2].checkServerTrusted(chain, authType, socket)
                moveToFront(copy[2])
            }
        }
    }

    /**
     * Combines the issuers of all three managers in a fixed order, whatever the current try order
     * is; duplicates are kept.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return systemTrustManager.acceptedIssuers +
            tinkoffTrustManager.acceptedIssuers +
            ministryTrustManager.acceptedIssuers
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?, engine: SSLEngine?) {
        val copy = synchronized(this) { getManagers().toList() }
        try {
            copy[0].checkClientTrusted(chain, authType, engine)
        } catch (e: CertificateException) { // попробуем следующий
            try {
                copy[1].checkClientTrusted(chain, authType, engine)
                moveToFront(copy[1])
            } catch (e: CertificateException) {
                copy[2].checkClientTrusted(chain, authType, engine)
                moveToFront(copy[2])
            }
        }
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?, engine: SSLEngine?) {
        val copy = synchronized(this) { getManagers().toList() }
        try {
            copy[0].checkServerTrusted(chain, authType, engine)
        } catch (e: CertificateException) { // попробуем следующий
            try {
                copy[1].checkServerTrusted(chain, authType, engine)
                moveToFront(copy[1])
            } catch (e: CertificateException) {
                copy[2].checkServerTrusted(chain, authType, engine)
                moveToFront(copy[2])
            }
        }
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        val copy = synchronized(this) { getManagers().toList() }
        try {
            copy[0].checkClientTrusted(chain, authType)
        } catch (e: CertificateException) { // попробуем следующий
            try {
                copy[1].checkClientTrusted(chain, authType)
                moveToFront(copy[1])
            } catch (e: CertificateException) {
                copy[2].checkClientTrusted(chain, authType)
                moveToFront(copy[2])
            }
        }
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        val copy = synchronized(this) { getManagers().toList() }
        try {
            copy[0].checkServerTrusted(chain, authType)
        } catch (e: CertificateException) { // попробуем следующий
            try {
                copy[1].checkServerTrusted(chain, authType)
                moveToFront(copy[1])
            } catch (e: CertificateException) {
                copy[2].checkServerTrusted(chain, authType)
                moveToFront(copy[2])
            }
        }
    }
}
