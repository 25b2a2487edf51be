/*
 * Binds a no-argument Boolean check to a CartProductsDelegate receiver, reading its cartItems
 * through the unselectedCount and isAllItemsUnavailable extensions.
 */
package ru.melvilor.dmbonus.cart

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.cart.delegates.CartProductsDelegate
import ru.melvilor.dmbonus.domain.cart.ext.isAllItemsUnavailable
import ru.melvilor.dmbonus.domain.cart.ext.unselectedCount

class IsCartEmptyReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Boolean {
        val delegate = receiver as CartProductsDelegate
        // Because || short-circuits, isAllItemsUnavailable is only read when unselectedCount is
        // non-zero.
        return delegate.run {
            // Reports empty when unselectedCount is zero or every cart item is unavailable.
            cartItems.unselectedCount == 0 || cartItems.isAllItemsUnavailable
        }
    }
}
