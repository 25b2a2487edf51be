/*
 * Provides a CoroutineExceptionHandler element registered under a caller-supplied context key, so
 * a coroutine scope can include it in its context.
 */
package ru.melvilor.dmbonus.basket.presentation.basketlist

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    // Uncaught coroutine errors are ignored.
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
