/*
 * Treats connect, unknown host, socket timeout, socket and SSL handshake exceptions, subclasses
 * included, as network errors; any other throwable, such as a plain IOException, is not.
 */
package ru.melvilor.core.monitoring.core.utils

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

internal fun Throwable.isNetworkError() =
    this is ConnectException || this is UnknownHostException || this is SocketTimeoutException ||
            this is SocketException || this is SSLHandshakeException
