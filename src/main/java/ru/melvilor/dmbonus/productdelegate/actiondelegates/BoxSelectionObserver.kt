/*
 * Reacts to box-selection results that ExchangerActionDelegate receives through the data mediator.
 * When temporary storage returns the product model, it either sets the product's basket count or
 * starts adding the product to the cart, depending on laterCode.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.boxselection.BoxSelectionResult

internal class BoxSelectionObserver(
    private val actionDelegate: ExchangerActionDelegate,
) : Observer<Any> {
    /**
     * The payload must be a Pair of a BoxSelectionResult and nullable analytics data, or the casts
     * throw ClassCastException.
     */
    override fun onChanged(it: Any) {
        (it as Pair<*, *>).let { pair ->
            val (result, analyticsData) = (pair.first as BoxSelectionResult) to (pair.second as GoodsDelegateAnalyticsData?)
            // Without a selected box, nothing happens.
            val box = result.box ?: return
            // The code continues only if temporary storage returns a model for this product id.
            // Any laterCode other than 1 or 2 does nothing.
            actionDelegate.productDelegateModelTempStorage.takeProductIfMatches(result.product.productId)?.let { model ->
                when (result.laterCode) {
                    // The new count is the current basket count for the box gid plus the box
                    // count, with null counted as 0. For example, 3 in the basket and a box of 6
                    // gives 9.
                    2 -> {
                        val gid = box.gid
                        val count = actionDelegate.basketListInteractor.getProductCount(gid, false)
                            .plus(box.count.orZero())
                        actionDelegate.holder.plusActionDelegate.setProductCount(model, count, delegateAnalyticsData = analyticsData)
                    }
                    1 -> {
                        // Starts adding the box count to the cart, or 1 when the box has no count.
                        actionDelegate.holder.buyActionDelegate.startAddToCart(model, box.count ?: 1, data = analyticsData)
                    }
                }
            }
        }
    }
}
