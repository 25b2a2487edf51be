/*
 * Provides a coroutine exception handler that is also a context element stored under the key given
 * by the caller. It can therefore be added to a scope's context and receive exceptions that
 * coroutines in that scope do not catch.
 */
package ru.melvilor.dmbonus.orderdetail.delegatecommon

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.melvilor.dmbonus.utils.AppLogger

class ErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val thread = Thread.currentThread()
        val message = "Exception ${thread} ${exception}"
        val level = AppLogger.LogLevel.VERBOSE
    }
}
