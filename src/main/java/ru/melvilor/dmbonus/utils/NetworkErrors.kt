/*
 * Decides whether a throwable counts as a network failure by checking it against connection, host
 * lookup, timeout, socket, TLS handshake and HTTP/2 stream exception types.
 */
package ru.melvilor.dmbonus.utils

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.StreamResetException

object NetworkErrors {
    fun isNetworkError(e: Throwable): Boolean {
        // Because the checks use is, subclasses also match. Only the throwable itself is tested,
        // not its cause, so a wrapped network exception gives false.
        return e is ConnectException
                || e is UnknownHostException
                || e is SocketTimeoutException
                || e is SocketException
                || e is SSLHandshakeException
                || e is StreamResetException
                || e is ConnectionShutdownException
    }
}
