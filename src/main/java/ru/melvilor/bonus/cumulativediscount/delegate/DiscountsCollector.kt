/*
 * Last collector in the load chain: stores each built item list in the delegate's state and then
 * tells the parent listener, if one is set, that loading succeeded.
 */
package ru.melvilor.bonus.cumulativediscount.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector

internal class DiscountsCollector<T: CumulativeDiscountDelegate.DelegateParams>( val delegate: CumulativeDiscountDelegate<T> ):FlowCollector<List<RecyclerItem>> {
    override suspend fun emit(value: List<RecyclerItem>) {
        delegate.resultState.value = value
        delegate.parentListener?.onSuccess()
    }
}
