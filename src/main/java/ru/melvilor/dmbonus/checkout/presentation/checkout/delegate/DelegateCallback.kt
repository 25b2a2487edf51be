/*
 * A single callable that dispatches on kind. With 0, target is a CheckoutProductsDelegate whose
 * categories are replaced from the argument before its items are rebuilt. Any other kind runs
 * target as a no-argument action for a button state.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class DelegateCallback(
    private val target: Any,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val productsDelegate = target as CheckoutProductsDelegate
                // The argument must be a List; elements that are not Category are dropped.
                productsDelegate.categories = (p1 as List<*>).filterIsInstance<Category>()
                productsDelegate.rebuildItems()
            }
            else -> {
                val action = target as () -> Any?
                p1 as ButtonItem.State
                action.invoke()
            }
        }
    }
}
