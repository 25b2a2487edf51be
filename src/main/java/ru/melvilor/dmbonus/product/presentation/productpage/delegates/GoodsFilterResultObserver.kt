/*
 * Forwards goods filter results to the delivery delegate, telling updateAddressState whether each
 * result is the Address variant; unhandled result types are ignored.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult

internal class GoodsFilterResultObserver(
    private val delegate: ProductDeliveryDelegate,
) : Observer<GoodsFilterResult> {
    override fun onChanged(goodsFilterResult: GoodsFilterResult) {
        delegate.apply {
            when (goodsFilterResult) {
                is GoodsFilterResult.AddResult -> {
                    // Only a completed add clears pendingAddResult; remove and cancel results
                    // leave it as it was.
                    pendingAddResult = null
                    updateAddressState(goodsFilterResult is GoodsFilterResult.AddResult.Address)
                }
                is GoodsFilterResult.RemoveResult -> {
                    updateAddressState(goodsFilterResult is GoodsFilterResult.RemoveResult.Address)
                }
                is GoodsFilterResult.AddCanceled -> {
                    updateAddressState(goodsFilterResult is GoodsFilterResult.AddCanceled.Address)
                }
                else -> {}
            }
        }
    }
}
