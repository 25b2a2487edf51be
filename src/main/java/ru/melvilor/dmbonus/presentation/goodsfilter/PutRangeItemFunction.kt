/*
 * Forwards a range change for the given filter key, with its four nullable integers in the same
 * order, to the view model's onPriceRangeChanged.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter

import ru.melvilor.dmbonus.model.goods.filter.FilterKeyId

internal class PutRangeItemFunction(private val viewModel: GoodsFilterViewModel) : Function5<FilterKeyId, Int?, Int?, Int?, Int?, Unit> {
    override fun invoke(keyId: FilterKeyId, value1: Int?, value2: Int?, value3: Int?, value4: Int?) {
        viewModel.onPriceRangeChanged(keyId, value1, value2, value3, value4)
    }
}
