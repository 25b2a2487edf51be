/*
 * Adds the cumulative discount block and forwards brand fetches and analytics to a shared
 * CumulativeDiscountsDelegate, all gated by the CumulativeDiscountFeature flag. addProvider must
 * run before the inner delegate is used, because it sets the delegate's params for the product
 * page and then initialises it.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.bonus.cumulativediscount.delegate.CumulativeDiscountsDelegate
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags

class CumulativeDiscountBlockDelegate(
    private val cumulativeDiscountsDelegate: CumulativeDiscountsDelegate,
    feature: FeatureFlags,
) : ProductBlocksDelegate() {

    /**
     * The flag is read once at construction, so a later change does not affect this instance.
     */
    private val isCumulativeDiscountAvailable =
        feature.isEnabled(FeatureFlag.CumulativeDiscountFeature)

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        if (isCumulativeDiscountAvailable) {
            cumulativeDiscountsDelegate.createDiscountItem()?.let { items.add(it) }
        }
    }

    override fun addProvider(productProvider: ProductBlocksDelegateProvider) {
        super.addProvider(productProvider)
        // The params are assigned before initDelegates, so the inner delegate is initialised with
        // the product page origin already set.
        cumulativeDiscountsDelegate.delegateParams = CumulativeDiscountsDelegate.DelegateParams(
            viewFrom = Analytics.GoodsViewFrom.CUMULATIVE_DISCOUNT(0),
            viewAboutFrom = Analytics.ViewAboutCumulativeDiscountFrom.PRODUCT_PAGE,
            showExpiringSoon = true
        )
        initDelegates(cumulativeDiscountsDelegate)
    }

    fun enableCumulativeDiscountAnalytics() = cumulativeDiscountsDelegate.startAnalytics()

    fun fetchCumulativeDiscountsByBrand(brandId: String?) {
        // A null brand id, or the feature being off, skips the fetch.
        if (isCumulativeDiscountAvailable && brandId != null) {
            cumulativeDiscountsDelegate.fetchByBrand(brandId)
        }
    }

    fun getUserDiscountOrNull(): CharSequence? {
        val discounts = cumulativeDiscountsDelegate.discountItemsState.value
        // The label text is returned only for zero or one discount items. With exactly one item,
        // the text comes from its current progress label. An empty list, a different item type, no
        // current label, or two or more items all give null.
        return if (discounts.size <= 1) {
            ((discounts.firstOrNull() as? CumulativeDiscountItem.State)?.progressLabelsStates?.firstOrNull { it.isCurrent })?.text
        } else {
            null
        }
    }
}
