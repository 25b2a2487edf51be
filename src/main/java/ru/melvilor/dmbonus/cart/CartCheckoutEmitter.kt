/*
 * Drives the fragment's floating next button from a flow of nullable items. A non-empty checkout
 * button state is bound and the button is moved to offset zero. Anything else moves it to the
 * ERROR_MAX_WIDTH offset.
 */
package ru.melvilor.dmbonus.cart

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItem

class CartCheckoutEmitter(
    private val fragment: CartFragment
) : FlowCollector<RecyclerItem?> {
    override suspend fun emit(value: RecyclerItem?) {
        // A null value and any item that is not a CheckoutButtonItem.State both become null here
        // and take the run branch below.
        val item = value as? CheckoutButtonItem.State
        item?.let { state ->
            fragment.floatingNextButton?.bindState(state)
            // An empty state keeps the button shifted out of view
            if (state.isEmpty) {
                fragment.floatingNextButton?.translationY = CartFragment.ERROR_MAX_WIDTH
            } else {
                fragment.floatingNextButton?.translationY = 0f
            }
            // Because let returns this non-null value, the elvis branch runs only when no state
            // was cast.
            true
        } ?: run {
            fragment.floatingNextButton?.translationY = CartFragment.ERROR_MAX_WIDTH
        }
    }
}
