/*
 * Runs a deep-discount purchase for a product card. addToBasketWithDeepDiscount stores the product
 * in SelectedProductHolder, builds an observe key and a push key from the product id, and opens
 * the deep discount screen. When a uuid comes back, onUuidResult reads any result already pushed
 * to the DataMediator under the push key, or else observes the observe key so that
 * checkoutObserver receives the result later. Both paths end in showDeepDiscountResult, which
 * takes the stored product back only if its id matches and sends it to buying, restoring or size
 * selection on the holder's delegates.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.deepdiscount.model.DeepDiscountResult
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.domain.usersapi.deepdiscount.DeepDiscountBuyModel
import ru.melvilor.dmbonus.domain.usersapi.deepdiscount.DeepDiscountOfferBuyMethodModel
import ru.melvilor.dmbonus.domain.usersapi.deepdiscount.DeepDiscountProductModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.auth.deepdiscountmodel.OpenSizeSelectionModel
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate
import ru.melvilor.dmbonus.productdelegate.helpers.SelectedProductHolder
import ru.melvilor.dmbonus.productdelegate.mappers.SelectionKeyMapper

class DeepDiscountActionDelegate(
    val navCart: BasketNavigator,
    val productDelegateModelTempStorage: SelectedProductHolder,
    val idForObserveMapper: SelectionKeyMapper,
    val exchanger: DataMediator
) : ActionDelegate() {

    // Receives the deep discount result once it is published to the exchanger
    val checkoutObserver: (Any?) -> Unit = { result ->
        if (result is DeepDiscountResult) {
            // Values of any other type reaching the observer are ignored.
            showDeepDiscountResult(result)
        }
    }

    /**
     * Handles the result directly when it was pushed before this call, and otherwise waits for it
     * on the observe key.
     */
    override fun onUuidResult(uuid: String, function: (() -> Unit)?) {
        val keyForObserve = idForObserveMapper.deepDiscountId(uuid)
        // Drops whatever is registered on the observe key before deciding, so an earlier
        // registration for the same uuid does not stay behind.
        exchanger.removeKey(keyForObserve)

        // Uses the same suffix as idForPush in addToBasketWithDeepDiscount, so for uuid "42" it
        // reads "42DeepDiscountPush".
        val result = exchanger.consumeValue(
            uuid + "DeepDiscountPush"
        ) as DeepDiscountResult?

        if (result == null) {
            exchanger.observeKey(idForObserveMapper.deepDiscountId(uuid), checkoutObserver)
        } else {
            showDeepDiscountResult(result)
        }
    }

    override fun onUuidCancel(uuid: String) {
        // An empty uuid matches the "" fallback keys built in addToBasketWithDeepDiscount, so no
        // key is removed for it.
        if (uuid.isNotEmpty()) {
            val keyForObserve = idForObserveMapper.deepDiscountId(uuid)
            exchanger.removeKey(keyForObserve)
        }
    }

    fun showDeepDiscountResult(result: DeepDiscountResult) {
        // When the id does not match the product stored by addToBasketWithDeepDiscount, the call
        // returns null and the result is dropped.
        productDelegateModelTempStorage.takeProductIfMatches(result.productId)?.let { product ->
            when (result.buyMethod) {
                DeepDiscountOfferBuyMethodModel.BUY_LISTING -> {
                    // Only a block equal to the DeepDiscount item list id gives the DeepDiscount
                    // event type below; any other value, including null, gives null.
                    val fromRecommendations = result.recommendationBlock == Analytics.AnalyticsEventType.DeepDiscount.itemListId
                    // With no holder set, nothing is bought even though the product was already
                    // taken from the holder.
                    holder?.let {
                        it.buyActionDelegate.buy(
                            product = product,
                            sourceId = result.analyticsId,
                            count = result.quantity,
                            data = GoodsDelegateAnalyticsData(
                                recommendationBlock = if (fromRecommendations) Analytics.AnalyticsEventType.DeepDiscount else null,
                                isFromTriggerShowcase = result.isFromTriggerShowcase,
                                labels = result.goods?.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }
                            )
                        )
                    }
                }
                // Restores the deep discount on the product with the returned quantity instead of
                // buying it.
                DeepDiscountOfferBuyMethodModel.RESTORE -> {
                    holder?.let {
                        it.restoreActionDelegate.applyDeepDiscount(product, result.quantity, false)
                    }
                }
                else -> {
                    (exchanger.consumeValue("DEEP_DISCOUNT_OPEN_SIZE_SELECTION") as OpenSizeSelectionModel?).let { openSizeSelectionModel ->
                        holder?.let {
                            // checkBox is true only when deliveryLoaded is exactly true, so null
                            // counts as false.
                            it.buyActionDelegate.buyOrOpenSizeSelection(
                                product = product,
                                selectedProduct = null,
                                checkBox = result.deliveryLoaded == true,
                                key = result.selectedProductId,
                                deepDiscountAction = openSizeSelectionModel?.openSizeSelectionAction,
                                openSizeSelection = false,
                                data = GoodsDelegateAnalyticsData(
                                    analyticsPage = AnalyticsPage.DEEP_DISCOUNTS_PROMOTION_CAROUSEL,
                                    labels = result.goods?.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }
                                ),
                                checkBoxFirst = true
                            )
                        }
                    }
                }
            }
        }
    }

    fun addToBasketWithDeepDiscount(
        product: ProductDelegateModel,
        buyMethod: DeepDiscountOfferBuyMethodModel,
        recommendationBlock: String?,
        analyticsId: String?,
        position: Int?,
        fromTriggerShowcase: Boolean
    ) {
        // showDeepDiscountResult later takes this stored product back, matched by productId.
        productDelegateModelTempStorage.product = product
        // forIdSubscribe carries the observe key and forIdPush the push key. Each falls back to "" when
        // productDelegateApi or its id is null.
        val deepDiscountKey = productDelegateApi?.getProductId2()?.let {
            idForObserveMapper.deepDiscountId(it)
        } ?: ""
        // For product id "42" this gives "42DeepDiscountPush", the key that onUuidResult reads
        // when it gets the same id as uuid.
        val idForPush = productDelegateApi?.getProductId2()?.let {
            it + "DeepDiscountPush"
        } ?: ""
        val deepDiscountBuyModel = DeepDiscountBuyModel(
            forIdSubscribe = deepDiscountKey,
            forIdPush = idForPush,
            analyticsId = analyticsId,
            position = position,
            buyMethod = buyMethod,
            recommendationBlock = recommendationBlock,
            isFromTriggerShowcase = fromTriggerShowcase,
            productModel = DeepDiscountProductModel(
                productId = product.delegateUniqueId,
                deepDiscountPrice = product.deepDiscountPrice,
                pictureThumbnail = product.info.thumbnail,
                price = product.price
            )
        )
        // The result comes back later through onUuidResult, or is dropped through onUuidCancel.
        navCart.openDeepDiscount(deepDiscountBuyModel)
    }
}
