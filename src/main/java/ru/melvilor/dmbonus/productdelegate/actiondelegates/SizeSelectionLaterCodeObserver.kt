/*
 * Handles a size-selection result whose deferred action is tied to the stored product. It rebuilds
 * that product for the chosen size, then either schedules a delayed display or reports the
 * selection.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult

class SizeSelectionLaterCodeObserver(val holder: ProductSizesDelegate) : Observer<Pair<SizeSelectionResult, GoodsDelegateAnalyticsData>> {
    override fun onChanged(result: Pair<SizeSelectionResult, GoodsDelegateAnalyticsData>) {
        // The model is null when storage holds no matching product, and an absent id, sku or code
        // becomes an empty string.
        val model = holder.modelStorage.takeProductIfMatches(result.first.selectedProductId)?.let { model ->
            model.copy(
                productId = result.first.selectedProductId?.productId ?: "",
                skuId = result.first.selectedProductId?.skuId ?: "",
                code = result.first.selectedProductCode ?: ""
            )
        }
        // laterCode selects the action that was deferred until a size was chosen
        when (result.first.laterCode) {
            3 -> {
                // Cancelling first keeps only the newest delayed display running; model may still
                // be null here.
                holder.job?.cancel()
                holder.job = holder.delegateScope.launch {
                    holder.delayedModelDisplay(model, result.second)
                }
            }
            // Both values only forward the selected id, and any other laterCode does nothing.
            5,
            6 -> {
                result.first.selectedProductId?.also { holder.productDelegateApi?.onProductSelected(it) }
            }
        }
    }
}
