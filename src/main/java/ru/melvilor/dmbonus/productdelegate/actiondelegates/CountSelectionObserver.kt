/*
 * Reconciles a count-selection result with the cart. It takes back the product stored in
 * productDelegateModelTempStorage and sends the chosen count to the delete, plus, minus or buy
 * delegate on holder, depending on whether the product is selected and on its current count.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import androidx.lifecycle.Observer
import kotlin.Pair
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.model.countselection.CountSelectionResult

class CountSelectionObserver(
    private val actionDelegate: ProductCountDelegate
) : Observer<Any> {
    override fun onChanged(value: Any) {
        val resultTemp: Pair<CountSelectionResult, GoodsDelegateAnalyticsData> = (value as Pair<CountSelectionResult, GoodsDelegateAnalyticsData>)

        val result = resultTemp.first
        val analyticsData = resultTemp.second
        // Results with no productId are dropped, and so are results with no stored product that
        // matches it.
        val code = result.productId ?: return
        with(actionDelegate) {
            val product = productDelegateModelTempStorage.takeProductIfMatches(code) ?: return
            val isSelected = basketListInteractor.isProductSelected(product.delegateUniqueId, isProductSelected())
            val selectedCount: Int = basketListInteractor.getProductCount(product.delegateUniqueId, isProductSelected())
            // Example: with a current count of 2, choosing 5 calls setProductCount with 5,
            // choosing 1 calls changeProductCount with 1, choosing 2 does nothing, and choosing 0
            // deletes the product.
            if (isSelected) {
                if (result.count == 0) {
                    holder.deleteActionDelegate.deleteProduct(product)
                } else if (selectedCount < result.count) {
                    holder.plusActionDelegate.setProductCount(product, result.count, delegateAnalyticsData = analyticsData)
                } else if (selectedCount > result.count) {
                    holder.minusActionDelegate.changeProductCount(product, result.count)
                }
            } else {
                // A product that is not selected is always handed to startAddToCart with the
                // chosen count and the analytics data.
                holder.buyActionDelegate.startAddToCart(product, result.count, data = analyticsData)
            }
        }
    }
}
