/*
 * Publishes a ready list of recycler items by setting it as the delivery delegate's deliveryState
 * value.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import com.melvilor.recycli.adapters.RecyclerItem

class EmitItemsAction(private val owner: DeliveryDelegate, private val items: List<RecyclerItem>) {
    fun run() {
        owner.deliveryState.value = items
    }
}
