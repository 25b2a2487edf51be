/*
 * Adds a buy-by-the-box block to the product page list while the PriceBoxFeature flag is off.
 * addBlock returns early on the flag, minimum quantity, offline-only or deep-discount checks, and
 * otherwise appends a divider and a box item whose click runs buyBoxClicked.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.domain.cart.CartFeatureFlags as IsMinOrderQuantityEnabledInteractor
import ru.melvilor.dmbonus.product.ui.boxitem.ProductBoxItem
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper

class AddingAsPackageBlockDelegate(
    private val isMinOrderQuantityEnabledInteractor: IsMinOrderQuantityEnabledInteractor,
    private val minOrderQuantityInteractor: MinOrderQuantityInteractor,
    private val deepDiscountInteractor: DeepDiscountInteractor,
    private val basketListInteractor: BasketListFacade,
    private val productDelegateParamsMapper: ProductDelegateParamsMapper,
    feature: FeatureFlags
): ProductBlocksDelegate() {

    private val isBoxPriceEnabled: Boolean = feature.isEnabled(FeatureFlag.PriceBoxFeature)

    /**
     * Uses the goods the provider holds at click time, not the goods the block was built from, and
     * does nothing if the provider or those goods are missing.
     */
    private fun buyBoxClicked() {
        productProvider?.availableGoods?.let { gm ->
            productProvider?.goodsDelegate?.productDelegate?.updateCount(productDelegateParamsMapper.map(gm), true, null)
        }
    }

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        // BoxesBlockDelegate shows its box choice only under this flag, so the two delegates split
        // box display by it.
        if (isBoxPriceEnabled) return
        // No box offer when the minimum order quantity is larger than the box
        if (isMinOrderQuantityEnabledInteractor.isEnabled() && (minOrderQuantityInteractor.resolveMinOrderQuantity(goods.getRealMinQuantity()) > (goods.realVariants.box?.count ?: 0))) return
        val isDeepDiscount = deepDiscountInteractor.checkDeepDiscount(goods.deepDiscountAvailable())
        if (goods.perishableOnlyOffline || isDeepDiscount) return
        goods.realVariants.box?.let { box ->
            productProvider?.addDivider("box_divider", items)
            items += ProductBoxItem.State(
                box,
                goods.price,
                goods.pictures?.firstOrNull()?.thumbnail,
                basketListInteractor.canAddToBasket(goods.id, goods.getRealMaxQuantity(), goods.realVariants.box?.count),
                ::buyBoxClicked
            )
        }
    }

}
