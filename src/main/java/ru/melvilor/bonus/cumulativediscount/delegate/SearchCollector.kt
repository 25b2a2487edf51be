/*
 * Middle collector in the load chain, holding the query and sort of one load so that item building
 * sees them.
 */
package ru.melvilor.bonus.cumulativediscount.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountSort
import ru.melvilor.dmbonus.utils.domain.Result2

internal class SearchCollector<T: CumulativeDiscountDelegate.DelegateParams>
(
        private val downstream: FlowCollector<List<RecyclerItem>>,
        private val delegate: CumulativeDiscountDelegate<T>,
        private val query: String?,
        private val sort: CumulativeDiscountSort
): FlowCollector<Result2<CumulativeDiscountData>>
{
    override suspend fun emit(value: Result2<CumulativeDiscountData>) {
        // Each result becomes a full item list, which the downstream collector stores in place of
        // the previous list rather than adding to it.
        downstream.emit(delegate.buildItems(query, sort, value))
    }
}
