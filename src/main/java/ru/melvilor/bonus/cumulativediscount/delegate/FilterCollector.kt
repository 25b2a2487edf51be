/*
 * First collector in the load chain, deciding which use case results go on to item building.
 */
package ru.melvilor.bonus.cumulativediscount.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.utils.domain.Result2

internal class FilterCollector<T: CumulativeDiscountDelegate.DelegateParams>
(
        private val downstream: FlowCollector<Result2<CumulativeDiscountData>>,
        private val delegate: CumulativeDiscountDelegate<T>
): FlowCollector<Result2<CumulativeDiscountData>>
{
    override suspend fun emit(value: Result2<CumulativeDiscountData>) {
        // When showing all discounts, only successful results are passed on
        if (!(delegate.params?.isShowAll == true && value !is Result2.Success)) {
            downstream.emit(value)
        }
    }
}
