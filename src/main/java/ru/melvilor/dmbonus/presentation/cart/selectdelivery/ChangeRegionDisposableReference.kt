/*
 * Gives read and write access to the delegate's changeRegionDisposable through a generic mutable
 * property reference, so code can swap that Disposable without touching the field directly.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ChangeRegionDisposableReference(reference: CourierSelectAddressDelegate) : MutablePropertyReference0Impl(
    reference,
    CourierSelectAddressDelegate::class.java,
    "changeRegionDisposable",
    "getChangeRegionDisposable()Lio/reactivex/rxjava3/disposables/Disposable;",
    0
) {
    override fun get(): Any? = (receiver as CourierSelectAddressDelegate).changeRegionDisposable

    /**
     * The value is cast to Disposable?, so any other type throws ClassCastException, and null
     * empties the field.
     */
    override fun set(value: Any?) {
        (receiver as CourierSelectAddressDelegate).changeRegionDisposable = value as Disposable?
    }

}
