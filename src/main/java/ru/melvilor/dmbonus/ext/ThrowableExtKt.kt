/*
 * Returns false for cancellation, socket errors and interrupted I/O, including socket timeouts.
 */
package ru.melvilor.dmbonus.ext

import java.io.InterruptedIOException
import java.net.SocketException
import java.util.concurrent.CancellationException

inline fun Throwable.isNonFatal():Boolean = this !is CancellationException
    && this !is SocketException
    && this !is InterruptedIOException
