/*
 * Binds a no-argument action to a CartProductsDelegate that asks the postpone-all delegate to load
 * the cart list, but only when the basket interactor reports no items.
 */
package ru.melvilor.dmbonus.cart

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.cart.delegates.CartProductsDelegate

class SyncCartRequestReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        (receiver as CartProductsDelegate).also { delegate ->
            if (!delegate.basketListInteractor.hasItems) {
                // hasItems and hasCartItems are read as separate properties, so the flag passed
                // here can be true or false.
                delegate.productDelegate.postponeAllDelegate.cartListLoad(
                    delegate.basketListInteractor.hasCartItems.not()
                )
            }
        }
    }
}
