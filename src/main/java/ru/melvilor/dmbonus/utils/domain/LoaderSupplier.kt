/*
 * Deduplicates loads: each subscription to the deferred Single calls get, which joins the holder's
 * pending ReplaySubject or creates one and starts the loader. The handlers clear that subject when
 * the load ends, so later subscriptions load again.
 */
package ru.melvilor.dmbonus.utils.domain

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.ReplaySubject
import ru.melvilor.dmbonus.ext.applyIoToMainSingle

internal class LoaderSupplier<T : Any>(
    private val cache: CacheHolder<T>,
    private val loader: () -> Single<T>,
    private val onError: (Throwable) -> Unit,
    private val onSuccess: (T) -> Unit
) : Supplier<Single<T>> {
    override fun get(): Single<T> {
        val cache = cache
        val loader = loader
        val onError = onError
        val onSuccess = onSuccess
        // Done under the holder's lock, so concurrent callers can't both see null and start two
        // loads.
        val (isNew, updatedSubject) = synchronized(cache.lock) {
            var subject = cache.subject
            val isNew = subject == null
            if (subject == null) {
                subject = ReplaySubject.create()
            }
            cache.subject = subject
            isNew to subject
        }
        if (isNew) {
            loader().applyIoToMainSingle()
                .subscribeBy(
                    onError = CacheErrorHandler(
                        onError,
                        cache,
                        updatedSubject
                    ),
                    onSuccess = CacheSuccessHandler(
                        onSuccess,
                        cache,
                        updatedSubject
                    )
                )
        }
        // The replay lets subscribers that joined mid-load each still get the single result or
        // error.
        return updatedSubject.firstOrError()
    }
}
