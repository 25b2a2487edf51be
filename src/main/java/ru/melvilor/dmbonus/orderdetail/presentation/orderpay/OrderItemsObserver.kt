/*
 * Acts as the observer callback for the pay screen's order items: it fills the fragment's total
 * recycler with the items and makes the recycler visible.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay

import android.view.View
import com.melvilor.recycli.adapters.RecyclerItem
import com.melvilor.recycli.adapters.bindState

class OrderItemsObserver(
    private val fragment: OrderPayFragment,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val recyclerView = fragment.binding.value.fragmentBasketTotalRecycler
        @Suppress("UNCHECKED_CAST")
        val items = value as List<RecyclerItem>
        recyclerView.bindState(items)
        recyclerView.visibility = View.VISIBLE
    }
}
