/*
 * A property reference over the delegate's regionDisposable, so the current region subscription
 * can be read or replaced through get and set on the reference.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class RegionDisposableReference(reference: CourierSelectAddressDelegate) : MutablePropertyReference0Impl(
    reference,
    CourierSelectAddressDelegate::class.java,
    "regionDisposable",
    "getRegionDisposable()Lio/reactivex/rxjava3/disposables/Disposable;",
    0
) {
    override fun get(): Any? = (receiver as CourierSelectAddressDelegate).regionDisposable

    /**
     * The value must be a Disposable or null, because other types throw ClassCastException at the
     * cast.
     */
    override fun set(value: Any?) {
        (receiver as CourierSelectAddressDelegate).regionDisposable = value as Disposable?
    }

}
