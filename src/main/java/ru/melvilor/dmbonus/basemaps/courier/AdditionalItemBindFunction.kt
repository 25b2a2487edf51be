/*
 * Wraps a bound reference to CourierAddressAdditionalItemView.bindState as a plain one-argument
 * function, so callers can push an additional-item state to the view.
 */
package ru.melvilor.dmbonus.basemaps.courier

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItem
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItemView

internal class AdditionalItemBindFunction(
    arity: Int, boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags),
    Function1<CourierAddressAdditionalItem.State, Any?> {
    /**
     * The receiver is cast on every call, so a receiver of any other type throws
     * ClassCastException.
     */
    override fun invoke(state: CourierAddressAdditionalItem.State) {
        (receiver as CourierAddressAdditionalItemView).bindState(state)
    }
}
