/*
 * Connects the cumulative discount list delegate to the product page. Binding a provider first
 * sets that delegate's product-page analytics parameters and then binds it. When the feature flag
 * is on, adding an item copies the delegate's first item into the page list. A property reads the
 * current progress label from the delegate's result.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.bonus.cumulativediscount.delegate.CumulativeDiscountListDelegate
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

internal class CumulativeDiscountDelegate(
    private val cumulativeDiscountDelegate: CumulativeDiscountListDelegate,
    feature: FeatureFlagManager,
) : ProductProviderDelegate() {

    /**
     * Read once, when this delegate is constructed.
     */
    private val cumulativeDiscountEnabled: Boolean = feature.isEnabled(FeatureFlag.CumulativeDiscountFeature)

    override fun bindProvider(productProvider: ProductProvider) {
        super.bindProvider(productProvider)
        cumulativeDiscountDelegate.params = CumulativeDiscountListDelegate.CumulativeDiscountParams(
            analyticsOpenGoodsCatalogFrom = Analytics.GoodsViewFrom.CUMULATIVE_DISCOUNT(0),
            analyticsAboutCumulativeDiscountFrom = Analytics.ViewAboutCumulativeDiscountFrom.PRODUCT_PAGE,
        )
        bindCumulativeDiscountDelegate(cumulativeDiscountDelegate)
    }

    fun addCumulativeDiscountItem(goods: Goods, items: MutableList<RecyclerItem>) {
        if (cumulativeDiscountEnabled) {
            cumulativeDiscountDelegate.getFirstItem()?.let {
                items.add(it)
            }
        }
    }

    val progressLabelText: CharSequence?
        get() {
            // Only a result with zero or one element is used. Two or more items, a first item that
            // is not a CumulativeDiscountItem.State, or no label marked current all give null.
            val currentProgressItem =
                cumulativeDiscountDelegate.result.value.takeIf { it.size <= 1 }
                    ?.firstOrNull()
                    ?.let { it as? CumulativeDiscountItem.State }
                    ?.progressLabelsStates
                    ?.firstOrNull { it.isCurrent }

            return currentProgressItem?.let {
                it.text
            }
        }
}
