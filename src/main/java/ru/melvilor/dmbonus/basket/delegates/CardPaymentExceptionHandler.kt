/*
 * Coroutine exception handler that only logs each uncaught exception with the current thread at
 * verbose level and swallows it; the caller supplies its context key.
 */
package ru.melvilor.dmbonus.basket.delegates

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.melvilor.dmbonus.utils.AppLogger

class CardPaymentExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.v("CardPayment delegate Exception " + Thread.currentThread().toString() + " " + exception)
    }
}
