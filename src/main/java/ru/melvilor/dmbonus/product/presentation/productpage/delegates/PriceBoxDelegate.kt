/*
 * Builds the box-variant price row for a product page list. addBoxItem takes the goods and the
 * mutable list of recycler items. It returns without changes when the price-box flag is on, when
 * the minimum order quantity exceeds the box count, when the goods are offline-only perishables or
 * have a deep discount, or when there is no box variant. Otherwise it appends a divider and a box
 * item whose action goes through the shared productProvider to update the count.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.CartFeatureFlags
import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.product.ui.boxitem.ProductBoxItem
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper

class PriceBoxDelegate(
    private val isMinOrderQuantityEnabledInteractor: CartFeatureFlags,
    private val minOrderQuantityInteractor: MinOrderQuantityInteractor,
    private val deepDiscountInteractor: DeepDiscountInteractor,
    private val basketListInteractor: BasketListFacade,
    private val productDelegateParamsMapper: ProductDelegateMapper,
    feature: FeatureFlagManager,
) : ProductProviderDelegate() {
    /**
     * Read once at construction, so a later flag change does not affect this delegate.
     */
    private val priceBoxFeatureEnabled = feature.isEnabled(FeatureFlag.PriceBoxFeature)
    fun addBoxItem(goods: Goods, items: MutableList<RecyclerItem>){
        if(priceBoxFeatureEnabled) return // при включённой фиче коробка здесь не добавляется
        val isPreOrderCheckoutAvailable = isMinOrderQuantityEnabledInteractor.isCheckoutAllowed()
        // A null box counts as zero, so when checkout is allowed any positive minimum skips the
        // row; for example, a minimum of 6 with a box count of 4 also returns.
        if (isPreOrderCheckoutAvailable && minOrderQuantityInteractor.resolveMinOrderQuantity(goods.getRealMinQuantity()) > goods.realVariants.box?.count.orZeroInt()) {
            return
        }
        if (!goods.perishableOnlyOffline && !goods.deepDiscountAvailable()) {
            goods.realVariants.box?.let { box ->
                productProvider?.addDivider(KEY_BOX_DIVIDER, items)

                items.add(
                    ProductBoxItem.State(
                        value = box,
                        price = goods.price,
                        preview = goods.pictures?.firstOrNull()?.thumbnail,
                        setMaxCount = basketListInteractor.setProductQuantity(
                            goods.realVariants.box?.count,
                            goods.getRealMaxQuantity(),
                            goods.goodsUniqueId()
                        )
                    ) {
                        // Runs when the action fires, so it uses whatever goods the provider holds
                        // then; if the provider is null, nothing happens.
                        productProvider?.currentGoods()?.let {
                            productProvider?.productDelegate()?.updateCount(
                                productDelegateParamsMapper.fromGoods(it),
                                false,
                                null)
                        }
                    }
                )
            }
        }
    }

    companion object {
        private const val KEY_BOX_DIVIDER = "box_divider"
    }
}
