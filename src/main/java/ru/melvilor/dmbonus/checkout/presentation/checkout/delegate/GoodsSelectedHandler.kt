/*
 * Bound callback for a selected goods item: it wraps the item and the captured products delegate
 * in an analytics tracker and hands that tracker to the screen's safe-click delegate.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

@Suppress("FunctionName")
internal class GoodsSelectedHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<Goods, Unit> {
    override fun invoke(p1: Goods) {
        // The receiver must be a CheckoutProductsDelegate, otherwise the cast throws.
        val fromDelegate = this.receiver as CheckoutProductsDelegate
        // Every step is null-safe, so a missing parent view, screen holder, delegates or
        // safe-click delegate drops the selection without running the tracker.
        fromDelegate
            .parentView
            ?.screenHolder
            ?.delegates
            ?.safeClickDelegate
            ?.runIfAllowed(action = CheckoutGoodsAnalyticsTracker(
                fromDelegate = fromDelegate,
                goods = p1,
            ))
    }
}
