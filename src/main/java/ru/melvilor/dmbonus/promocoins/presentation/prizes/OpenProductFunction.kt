/*
 * Adapts a one-argument callable reference bound to a PrizesViewModel into a call that opens a
 * product screen for the given string.
 */
package ru.melvilor.dmbonus.promocoins.presentation.prizes

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.analytics.Analytics

class OpenProductFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Any?> {
    /**
     * The bound receiver is cast, so a receiver that is not a PrizesViewModel throws
     * ClassCastException; the second argument is always null and the view source is an undefined
     * deeplink.
     */
    override fun invoke(partOne: String) {
        (this.receiver as PrizesViewModel).navProduct.openProduct(
            partOne,
            null,
            Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK()
        )
    }
}
