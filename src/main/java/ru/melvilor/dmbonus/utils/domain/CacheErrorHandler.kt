/*
 * Ends a failed shared load: runs the caller's handler, clears the holder's subject, then fails
 * its waiting subscribers.
 */
package ru.melvilor.dmbonus.utils.domain

import io.reactivex.rxjava3.subjects.ReplaySubject

internal class CacheErrorHandler<T : Any>(
    private val doOnError: (Throwable) -> Unit,
    private val cache: CacheHolder<T>,
    private val subject: ReplaySubject<T>
): (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        doOnError(error)
        // Cleared first, so a retry started from onError begins a new load.
        synchronized(cache.lock) {
            cache.subject = null
        }
        subject.onError(error)
        subject.onComplete()
    }
}
