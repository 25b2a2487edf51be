/*
 * Function object that puts each list it receives into the parent delegate's deliveryState value.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import com.melvilor.recycli.adapters.RecyclerItem

class ListStateUpdater(
    val parent: DeliveryDelegate
) : (List<RecyclerItem>) -> Unit {

    override fun invoke(items: List<RecyclerItem>) {
        parent.deliveryState.value = items
    }

}
