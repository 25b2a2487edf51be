/*
 * Declares the basket operations that callers use: product counts and presence, quantity checks
 * before adding goods, totals, the delivery threshold, sync, resetting payment data and cart-view
 * analytics. Several methods take a useCheckoutRepo flag that selects which of two cart stores
 * answers.
 */
package ru.melvilor.dmbonus.domain.basketlist

import java.math.BigDecimal

import kotlinx.coroutines.flow.Flow

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.ViewCartProductTrackable
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.analytics.ViewBasketProduct
import ru.melvilor.dmbonus.model.basket.DeliveryThreshold
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel

interface BasketListFacade {
    fun containsProduct(productUniq: ProductUniqueId): Boolean
    /**
     * In the implementation, useCheckoutRepo true reads the checkout cart store and false reads
     * the default cart store.
     */
    fun getProductCount(productId: ProductUniqueId, useCheckoutRepo: Boolean): Int
    val itemsCount: Int

    val isEmpty: Boolean
    val isUpdating: Boolean
    val totalSum: BigDecimal
    fun getAvailableQuantity(productId: ProductUniqueId, realMaxQuantity: Int, useCheckoutRepo: Boolean): Int
    fun setProductQuantity(index: Int?, quantity: Int, productId: ProductUniqueId): Boolean
    fun resetRegion()
    fun hasProducts(productIds: Set<ProductUniqueId>): Boolean
    /**
     * Takes an untyped list, which the implementation casts to ProductUniqueId elements.
     */
    fun hasGoods(goodsIds: ArrayList<*>): Boolean

    fun getDeliveryThreshold(): DeliveryThreshold?

    fun addProductToCart(productDelegateModel: ProductDelegateModel, useCheckoutRepo: Boolean, disablePaymentMethods: Boolean): Boolean
    /**
     * Returns whether the computed quantity is valid. disablePaymentMethods picks the store that
     * validates it, separately from useCheckoutRepo.
     */
    fun addGoodsToCart(goods: Goods, useCheckoutRepo: Boolean, disablePaymentMethods: Boolean): Boolean
    suspend fun syncIfNeeded()
    fun clearPaymentData()
    /**
     * Emits Unit on each basket state change and carries no data.
     */
    fun observeBasket(): Flow<Unit>

    /**
     * Reports a cart view to analytics from totals and item lists built by the caller.
     */
    fun reportBasketView(
            discountTotal: BigDecimal,
            total: BigDecimal,
            currency: String,
            itemsV1: MutableList<Analytics.PurchaseItem>,
            itemsV2: MutableList<ViewCartProductTrackable>,
            itemsTriggerComm: MutableList<ViewBasketProduct>
    )

    fun isProductSelected(goodId: ProductUniqueId, useCheckoutRepo: Boolean): Boolean

    /** Whether a box of [boxCount] pieces of the product fits beside its cart quantity within [realMaxQuantity]. */
    fun canAddToBasket(productId: String, realMaxQuantity: Int, boxCount: Int?): Boolean

    fun buildIdsParam(productIds: ArrayList<*>): String?
}
