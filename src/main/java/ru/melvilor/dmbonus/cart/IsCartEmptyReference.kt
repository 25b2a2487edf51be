package ru.melvilor.dmbonus.cart

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.cart.delegates.CartProductsDelegate
import ru.melvilor.dmbonus.domain.cart.ext.allUnavailable
import ru.melvilor.dmbonus.domain.cart.ext.sumUnselectedCount

class IsCartEmptyReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Boolean {

    override fun invoke(): Boolean {
        // The receiver must be a CartProductsDelegate, or the cast throws.
        val delegate = receiver as CartProductsDelegate
        return delegate.run {
            // Reports empty when sumUnselectedCount is zero or every cart item is unavailable.
            sumUnselectedCount(cartItems) == 0 || cartItems.allUnavailable()
        }
    }
}
