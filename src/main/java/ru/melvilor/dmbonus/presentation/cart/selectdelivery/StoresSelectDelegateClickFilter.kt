/*
 * Wraps a StoresSelectDelegate as a two-argument function value, so callers holding only a
 * (StoreFilter, StoreFilterSource) -> Unit can forward a filter click to that delegate's
 * clickFilter.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import ru.melvilor.dmbonus.analytics.Analytics
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.model.store.StoreFilter

/** Bound reference to [StoresSelectDelegate.clickFilter] on the given delegate. */
internal class StoresSelectDelegateClickFilter(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        StoresSelectDelegate::class.java,
        "clickFilter",
        "clickFilter(Lru/melvilor/dmbonus/model/store/StoreFilter;Lru/melvilor/dmbonus/analytics/Analytics\$StoreFilterSource;)V",
        0
    ),
    (StoreFilter, Analytics.StoreFilterSource) -> Unit {

    /**
     * The receiver is cast back to StoresSelectDelegate on every call, so a receiver of another
     * type throws ClassCastException here.
     */
    override fun invoke(p0: StoreFilter, p1: Analytics.StoreFilterSource) {
        (receiver as StoresSelectDelegate).clickFilter(p0, p1)
    }
}
