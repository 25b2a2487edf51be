/*
 * Sends uncaught exceptions from the logger's coroutine scope to its onError callback, and drops
 * them when that callback is null.
 */
package ru.tinkoff.core.components.log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class LoggerExceptionHandler(private val logger: ReliabilityLogger) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    logger.onError?.invoke(exception)
  }
}
