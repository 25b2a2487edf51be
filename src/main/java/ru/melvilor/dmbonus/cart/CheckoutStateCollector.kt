/*
 * Shows the fragment's select-all-postponed button bound to each emitted checkout state, or hides
 * it on null; values are cast to that nullable state type, so any other T fails at runtime.
 */
package ru.melvilor.dmbonus.cart

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItem

class CheckoutStateCollector<T>(private val fragment: CartFragment): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val it = value as CheckoutButtonItem.State?
        if (it == null) {
            fragment.selectAllPostponedButton?.visibility = View.GONE
        } else {
            fragment.selectAllPostponedButton?.visibility = View.VISIBLE
            fragment.selectAllPostponedButton?.bindState(it)
        }
    }
}
