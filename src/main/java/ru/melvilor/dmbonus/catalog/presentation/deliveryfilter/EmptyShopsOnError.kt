/*
 * RxJava error fallback that turns any failure into an empty store list, so the stream completes
 * with a normal value.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.legacy.model.store.Store

class EmptyShopsOnError : Function<Throwable, List<Store>> {
    override fun apply(t: Throwable): List<Store> =
        emptyList()
}
