/*
 * Lets errors through until the shared counter, read before each increment, reaches RETRY_LIMIT.
 * From zero, with a limit of 2, the first two errors pass (0, 1) and the third stops (2).
 */
package ru.melvilor.dmbonus.data.subscriptions

import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.atomic.AtomicInteger

internal class RetryLimitPredicate(
    private val attemptCounter: AtomicInteger
) : Predicate<Throwable> {

    companion object {
        private const val RETRY_LIMIT = 2
    }

    override fun test(error: Throwable): Boolean {
        return attemptCounter.getAndIncrement() != RETRY_LIMIT
    }
}
