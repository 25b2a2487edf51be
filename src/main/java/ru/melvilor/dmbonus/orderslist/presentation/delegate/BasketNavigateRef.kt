/*
 * Adapts a BasketNavigator into a no-argument function reference that closes it.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator

class BasketNavigateRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    /**
     * The receiver must be a BasketNavigator, otherwise the cast throws ClassCastException.
     */
    override fun invoke() {
        (receiver as BasketNavigator).close()
    }
}
