/*
 * Ends a successful shared load: runs the caller's handler, clears the holder's subject, then
 * emits the value to waiting subscribers.
 */
package ru.melvilor.dmbonus.utils.domain

import io.reactivex.rxjava3.subjects.ReplaySubject

internal class CacheSuccessHandler<T : Any>(
    private val doOnSuccess: (T) -> Unit,
    private val cache: CacheHolder<T>,
    private val subject: ReplaySubject<T>
): (T) -> Unit {
    override fun invoke(updatedToken: T) {
        doOnSuccess(updatedToken)
        // Cleared before emitting, so later calls load afresh.
        synchronized(cache.lock) {
            cache.subject = null
        }
        subject.onNext(updatedToken)
        subject.onComplete()
    }
}
