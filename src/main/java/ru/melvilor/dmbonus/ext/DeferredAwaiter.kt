/*
 * Runs a block in a lazily started async coroutine in the given scope; it starts at the first
 * awaitResult call, and later calls get the same result.
 */
package ru.melvilor.dmbonus.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class DeferredAwaiter<T : Any>(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> T
) : SuspendAwaitable<T> {

    private val deferred: Deferred<T> = scope.async(start = CoroutineStart.LAZY, block = block)

    override suspend fun awaitResult(): T = deferred.await()
}
