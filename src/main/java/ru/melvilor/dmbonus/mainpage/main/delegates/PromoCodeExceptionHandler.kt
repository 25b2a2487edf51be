/*
 * Coroutine exception handler, registered under the given context key, that only logs the current
 * thread and the exception through v and neither rethrows nor recovers.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.CoroutineExceptionHandler
import ru.melvilor.dmbonus.utils.v
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PromoCodeExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        "ProductForReviewDelegate delegate Exception ${Thread.currentThread()} $exception".v()
    }
}
