/*
 * Turns a bound ProductAboutDelegate into a (NotificationItem.State) -> Unit callback; every
 * invocation calls refresh on the delegate's navProduct.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NotificationStateFunction(arity: Int, receiver: Any?, type: Class<*>?, name: String?, signature: String?, flags: Int) :
    FunctionReferenceImpl(arity, receiver, type, name, signature, flags), (NotificationItem.State) -> Unit {
    /**
     * The receiver must be a ProductAboutDelegate, or the cast throws ClassCastException.
     */
    override fun invoke(state: NotificationItem.State) {
        (receiver as ProductAboutDelegate).navProduct.refresh()
    }
}
