/*
 * Applies a size-selection result to the stored product. After confirming that the chosen id
 * belongs to the product, it resolves the code for that size and copies the product with the new
 * id, sku and code. It then dispatches to the buy, count-change, decrease or delayed-display path
 * picked by laterCode.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult

class SizeSelectionResultObserver(val holder: ProductSizesDelegate) : Observer<Pair<SizeSelectionResult, GoodsDelegateAnalyticsData>> {
    override fun onChanged(result: Pair<SizeSelectionResult, GoodsDelegateAnalyticsData>) {
        // Nothing happens unless storage returns a product whose productIds include the selected
        // id.
        holder.modelStorage.takeProductIfMatches(result.first.selectedProductId)?.also { product ->
            if (product.productIds.contains(result.first.selectedProductId)) {
                // onProductSelected fires for every laterCode, even when no code is found below.
                result.first.selectedProductId?.also { productId ->
                    holder.productDelegateApi?.onProductSelected(productId)
                    // Selecting the product's own id keeps product.code, and any other id takes
                    // the code of the matching size variant. A variant that is not found yields
                    // null, which skips the copy and the dispatch.
                    val selectedProductCode = if (product.delegateUniqueId != productId) {
                        product.variants.sizeVariants.allSizeVariants.find { it.productId == productId }?.code
                    } else {
                        product.code
                    }
                    selectedProductCode?.also { code ->
                        val newProduct = product.copy(
                            productId = productId.productId,
                            skuId = productId.skuId,
                            code = code
                        )
                        // laterCode selects the action that was deferred until a size was chosen
                        when (result.first.laterCode) {
                            // The count change receives the plus delegate's current selection
                            // state.
                            2 -> holder.holder?.plusActionDelegate?.let {
                                it.changeProductCount(newProduct, result.first.analyticsId, result.second, it.isProductSelected())
                            }
                            3 -> {
                                // Cancelling the previous job leaves only this latest delayed
                                // display pending.
                                holder.job?.cancel()
                                holder.job = holder.delegateScope.launch {
                                    holder.delayedCurrentDisplay(newProduct, result.second)
                                }
                            }
                            // Buys exactly one unit of the resized product.
                            1 -> holder.holder?.buyActionDelegate?.buy(
                                product = newProduct,
                                count = 1,
                                sourceId = result.first.analyticsId,
                                data = result.second
                            )
                            4 -> holder.holder?.minusActionDelegate?.decreaseCount(
                                newProduct
                            )
                        }
                    }
                }
            }
        }
    }
}
