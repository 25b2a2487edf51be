/*
 * A property reference to the delegate's saveUserAddressDisposable, letting the save subscription
 * be read or swapped through a generic get and set pair bound to that delegate.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SaveUserAddressDisposableReference(reference: CourierSelectAddressDelegate) : MutablePropertyReference0Impl(
    reference,
    CourierSelectAddressDelegate::class.java,
    "saveUserAddressDisposable",
    "getSaveUserAddressDisposable()Lio/reactivex/rxjava3/disposables/Disposable;",
    0
) {
    override fun get(): Any? = (receiver as CourierSelectAddressDelegate).saveUserAddressDisposable

    /**
     * The cast accepts only Disposable or null, and null empties the property.
     */
    override fun set(value: Any?) {
        (receiver as CourierSelectAddressDelegate).saveUserAddressDisposable = value as Disposable?
    }

}
