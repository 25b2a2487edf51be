/*
 * Emits a search-focus action for the given item on the view-data event flow; without a checkout
 * state or view-data delegate nothing is emitted.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem

class ItemActionRef(
    private val receiver: CheckoutButtonDelegate
) : (RecyclerItem) -> Unit {
    override fun invoke(item: RecyclerItem) {
        receiver.checkoutState?.viewDataDelegate?.let {
            it.eventChannelFlow.tryEmit(RecyclerAction.SearchFocusAction(item))
        }
    }
}
