/*
 * Reacts to a radio box pick on a RadioBoxGroup receiver by switching productProvider to the
 * matching characteristic view's next product when needed.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import java.util.Locale
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem

class RadioBoxSelectionHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<RadioBoxItem.State, Unit> {
    override fun invoke(p1: RadioBoxItem.State) {
        val delegate = receiver as RadioBoxGroup
        // Matching ignores case under Locale.ROOT, so label Red matches title RED, and the first
        // match wins.
        val selectedView = delegate.characteristicViews.find { it.label.lowercase(Locale.ROOT) == p1.title.lowercase(Locale.ROOT) }
        val nextProductId = selectedView?.nextProductId
        // Skips the switch when the view already includes the selected product or has no next
        // product id.
        if (selectedView?.includedProductIds?.contains(delegate.selectedProductId) != true && !nextProductId.isNullOrEmpty()) {
            delegate.productProvider?.selectProduct(nextProductId, null, null)
        }
    }
}
