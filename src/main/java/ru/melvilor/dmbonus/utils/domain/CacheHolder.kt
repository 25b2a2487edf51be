package ru.melvilor.dmbonus.utils.domain

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.ReplaySubject

/**
 * Collapses concurrent loads: subscribers arriving while one load is in flight share its single
 * result.
 */
class CacheHolder<T : Any> {

    internal var subject: ReplaySubject<T>? = null
    internal val lock: Any = Any()

    /** [doOnError] let you handle all exceptions that were thrown form [loader]*/
    fun loadCached(
        loader: () -> Single<T>,
        doOnSuccess: (T) -> Unit,
        doOnError: (Throwable) -> Unit
    ): Single<T> = Single.defer(
        LoaderSupplier(this, loader, doOnError, doOnSuccess)
    )

    /** The form whose loader and handlers are untyped functions: [loadAction] gives the Single<T>. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("loadCachedUntyped")
    fun loadCached(loadAction: () -> Any, updateHandler: (Any) -> Unit, throwableHandler: (Throwable) -> Unit): Single<T> =
        loadCached(loader = { loadAction() as Single<T> }, doOnSuccess = updateHandler, doOnError = throwableHandler)
}
