/*
 * Answers basket queries and checks by delegating to two cart stores: cartRepository by default,
 * and cartCheckoutRepository where a caller's useCheckoutRepo or disablePaymentMethods flag
 * selects it. Totals, item count, emptiness, the delivery threshold and sync all come from
 * cartRepository. The add methods first derive a quantity and then ask the chosen store to
 * validate it. Apart from the cart, it clears the stored payment selection and region. It also
 * sends a cart-view event to analytics, plus a trigger-communication event when that feature flag
 * is on.
 */
package ru.melvilor.dmbonus.domain.basketlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.math.BigDecimal

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.cart.CartReporter
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.ViewCartProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.ViewCartTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.TriggerCartListener
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable.TriggerCartTrackable
import ru.melvilor.dmbonus.checkout.data.BasketRegionRepository
import ru.melvilor.dmbonus.domain.basket.BasketStateSource
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.domain.cart.mapper.DeliveryThresholdMapper
import ru.melvilor.dmbonus.domain.cart.mini.MiniCartLoadUseCase
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.payment.basket.PaymentSelectionState
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.analytics.ViewBasketProduct
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel

/**
 * Holds no state of its own, and each property reads its repository on every access.
 */
class BasketListFacadeImpl(
    private val basketRepository: BasketStateSource,
    private val basketPaymentDataRepository: PaymentSelectionState,
    private val basketRegionRepository: BasketRegionRepository,
    private val cartRepository: CartStateRepository,
    private val cartCheckoutRepository: CartRepository,
    private val basketAnalytics: CartReporter,
    private val feature: FeatureFlagManager,
    private val triggerCartAnalytics: TriggerCartListener,
    private val cartDeliveryThresholdsMapper: DeliveryThresholdMapper,
    private val getMiniCartInteractor: MiniCartLoadUseCase,
): BasketListFacade {

    override fun getProductCount(productId: ProductUniqueId, useCheckoutRepo: Boolean) = if (useCheckoutRepo) cartCheckoutRepository.getProductQuantity(productId) else cartRepository.getProductQuantity(productId)
    override val isUpdating get() = cartRepository.isUpdating
    /**
     * Always reads the default cart store. Example: with 3 in the cart, boxCount 2 and
     * realMaxQuantity 5, the check is 3 + 2 = 5 <= 5, so the result is true. With realMaxQuantity
     * 4 the result is false, and a null boxCount adds 0.
     */
    override fun canAddToBasket(productId: String, realMaxQuantity: Int, boxCount: Int?) =
        getProductCount(ProductUniqueId(productId, ""), false) + (boxCount ?: 0) <= realMaxQuantity
    override fun hasProducts(productIds: Set<ProductUniqueId>) = cartRepository.containsAll(productIds)
    /**
     * The cast to ArrayList<ProductUniqueId> is unchecked because of type erasure. A list of other
     * element types therefore passes here and fails only when the repository reads an element as
     * ProductUniqueId. The same holds for hasGoods.
     */
    @Suppress("UNCHECKED_CAST")
    override fun buildIdsParam(productIds: ArrayList<*>) = cartRepository.joinIds(productIds as ArrayList<ProductUniqueId>)
    override val totalSum get() = cartRepository.totalPrice
    @Suppress("UNCHECKED_CAST")
    override fun hasGoods(goodsIds: ArrayList<*>) = cartRepository.containsAllIds(goodsIds as ArrayList<ProductUniqueId>)
    /**
     * Drops the state value, so collectors only learn that the basket state emitted again.
     */
    override fun observeBasket(): Flow<Unit> = basketRepository.observeState().map { }
    override fun containsProduct(productUniq: ProductUniqueId) = cartRepository.isProductLoading(productUniq)
    override val isEmpty get() = cartRepository.isEmpty
    override fun setProductQuantity(index: Int?, quantity: Int, productId: ProductUniqueId) = cartRepository.matchesQuantity(index, quantity, productId)

    /**
     * The quantity source and the validating store are chosen by separate flags. useCheckoutRepo
     * feeds getAvailableQuantity, while disablePaymentMethods picks the repository whose
     * isQuantityValid answer is returned.
     */
    override fun addGoodsToCart(goods: Goods, useCheckoutRepo: Boolean, disablePaymentMethods: Boolean): Boolean {
        val productUniq = goods.goodsUniqueId
        val quantity = getAvailableQuantity(productId = productUniq, realMaxQuantity = goods.getRealMaxQuantity(), useCheckoutRepo = useCheckoutRepo)
        return if (disablePaymentMethods) cartCheckoutRepository.isQuantityValid(productUniq, quantity) else cartRepository.isQuantityValid(productUniq, quantity)
    }

    /**
     * Works the same way as addGoodsToCart, with the id and max quantity read from the delegate
     * model.
     */
    override fun addProductToCart(productDelegateModel: ProductDelegateModel, useCheckoutRepo: Boolean, disablePaymentMethods: Boolean): Boolean {
        val productUniq = productDelegateModel.delegateUniqueId
        val quantity = getAvailableQuantity(productId = productUniq, realMaxQuantity = productDelegateModel.realMaxQuantity, useCheckoutRepo = useCheckoutRepo)
        return if (disablePaymentMethods) cartCheckoutRepository.isQuantityValid(productUniq, quantity) else cartRepository.isQuantityValid(productUniq, quantity)
    }

    override fun resetRegion() {
        basketRegionRepository.regionStore.remove()
    }

    /**
     * Builds the threshold from the default cart store's state and cart id, and never consults the
     * checkout store.
     */
    override fun getDeliveryThreshold() = cartDeliveryThresholdsMapper.toDeliveryThreshold(cartRepository.getCartState(), cartRepository.cartId)

    /**
     * With useCheckoutRepo, the caller's realMaxQuantity is returned unchanged. Otherwise the
     * value is cartRepository.getProductIndex(productId) and realMaxQuantity is not used.
     */
    override fun getAvailableQuantity(productId: ProductUniqueId, realMaxQuantity: Int, useCheckoutRepo: Boolean) = if (useCheckoutRepo) realMaxQuantity else cartRepository.getProductIndex(productId)

    /**
     * Loads the mini cart only while cartRepository reports isSynced; otherwise it returns without
     * any load.
     */
    override suspend fun syncIfNeeded() {
        if(cartRepository.isSynced) {
            getMiniCartInteractor.loadMiniCart()
        }
    }

    /**
     * Resets the chosen variant to Online.Undefined and empties the per-key variants, so no
     * earlier selection remains.
     */
    override fun clearPaymentData() {
        basketPaymentDataRepository.selectedVariant = PaymentVariant.Online.Undefined
        basketPaymentDataRepository.variantsByKey.clear()
    }

    override val itemsCount get() = cartRepository.itemsCount

    override fun isProductSelected(goodId: ProductUniqueId, useCheckoutRepo: Boolean): Boolean = if (useCheckoutRepo) cartCheckoutRepository.isInCart(goodId) else cartRepository.isInCart(goodId)

    override fun reportBasketView(
            discountTotal: BigDecimal,
            total: BigDecimal,
            currency: String,
            itemsV1: MutableList<Analytics.PurchaseItem>,
            itemsV2: MutableList<ViewCartProductTrackable>,
            itemsTriggerComm: MutableList<ViewBasketProduct>
    ) {
        // The quantity field is the number of entries in itemsTriggerComm, not the sum of their
        // quantities, and products come from itemsV2.
        basketAnalytics.onAddToCart(
            ViewCartTrackable(
                value = total,
                currency = currency,
                quantity = itemsTriggerComm.count(),
                orderDiscountValue = discountTotal,
                products = itemsV2
            )
        )
        // The trigger event is sent only while TriggerCommunicationFeature is enabled, whereas the
        // cart view above is always sent.
        if(feature.isEnabled(FeatureFlag.TriggerCommunicationFeature)){
            triggerCartAnalytics.trackCartView(
                TriggerCartTrackable(
                    step = TriggerCartTrackable.CartStep.LIST,
                    items = itemsTriggerComm.map {
                        // Maps each basket product one to one onto a cart item, field by field.
                        TriggerCartTrackable.CartItem(
                            productId = it.productId,
                            quantity = it.quantity,
                            brandId = it.brandId,
                            categoryIds = it.categoriesIds,
                            isPostponed = it.postponed
                        )
                    }
                )
            )
        }
    }
}
