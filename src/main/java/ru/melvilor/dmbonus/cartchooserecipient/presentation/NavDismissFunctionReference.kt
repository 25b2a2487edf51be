/*
 * Callable no-argument reference bound to a BasketNavigator receiver; invoking it closes that
 * navigator.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator

class NavDismissFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    /**
     * The cast throws ClassCastException if the receiver is not a BasketNavigator.
     */
    override fun invoke() {
        (receiver as BasketNavigator).close()
    }

}
