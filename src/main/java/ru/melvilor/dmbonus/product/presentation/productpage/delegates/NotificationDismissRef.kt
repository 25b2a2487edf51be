/*
 * A one-argument callable bound to a ProductAboutDelegate receiver; invoking it dismisses that
 * delegate's navProduct.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class NotificationDismissRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<NotificationItem.State, kotlin.Unit> {
    /**
     * The notification state argument is ignored, so every dismissal leads to the same
     * navProduct.dismiss() call.
     */
    override fun invoke(p1: NotificationItem.State) {
        (receiver as ProductAboutDelegate).navProduct.dismiss()
    }
}
