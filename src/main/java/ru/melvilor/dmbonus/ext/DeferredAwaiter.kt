package ru.melvilor.dmbonus.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.melvilor.dmbonus.requiredaddress.domain.OptionalMapCheckLambda

class DeferredAwaiter(
    scope: CoroutineScope,
    block: OptionalMapCheckLambda
) : SuspendAwaitable<Any?> {

    /**
     * LAZY start: block runs only when awaitResult first awaits it, not at construction.
     */
    private val deferred: Deferred<Any?> = scope.async(start = CoroutineStart.LAZY, block = block)

    /**
     * Repeated calls await the same deferred, so block runs at most once.
     */
    override suspend fun awaitResult(): Any? = deferred.await()
}
