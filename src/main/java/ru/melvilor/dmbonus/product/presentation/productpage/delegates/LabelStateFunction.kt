/*
 * Adapts a bound ProductAboutDelegate into a (LabelItem.State) -> Unit callback; each invocation
 * calls refresh on that delegate's navProduct.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.uikit.label.LabelItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LabelStateFunction(arity: Int, receiver: Any?, type: Class<*>?, name: String?, signature: String?, flags: Int) :
    FunctionReferenceImpl(arity, receiver, type, name, signature, flags), (LabelItem.State) -> Unit {
    /**
     * The receiver must be a ProductAboutDelegate, or the cast throws ClassCastException.
     */
    override fun invoke(state: LabelItem.State) {
        (receiver as ProductAboutDelegate).navProduct.refresh()
    }
}
