/*
 * A mutable property reference bound to one delegate instance, which reads and replaces its
 * loadUserAddressDisposable through the generic KProperty get and set calls.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class LoadUserAddressDisposableReference(reference: CourierSelectAddressDelegate) : MutablePropertyReference0Impl(
    reference,
    CourierSelectAddressDelegate::class.java,
    "loadUserAddressDisposable",
    "getLoadUserAddressDisposable()Lio/reactivex/rxjava3/disposables/Disposable;",
    0
) {
    override fun get(): Any? = (receiver as CourierSelectAddressDelegate).loadUserAddressDisposable

    /**
     * Anything that is not a Disposable fails the cast with ClassCastException, and passing null
     * leaves the property empty.
     */
    override fun set(value: Any?) {
        (receiver as CourierSelectAddressDelegate).loadUserAddressDisposable = value as Disposable?
    }

}
