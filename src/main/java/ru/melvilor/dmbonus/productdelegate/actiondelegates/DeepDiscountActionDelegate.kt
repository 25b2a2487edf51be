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
            showDeepDiscountResult(result)
        }
    }

    override fun onUuidResult(uuid: String, function: (() -> Unit)?) {
        val keyForObserve = idForObserveMapper.deepDiscountId(uuid)
        // The observe key is cleared before the check, so a result is handled on one path only:
        // shown now if already stored, otherwise through checkoutObserver once it arrives.
        exchanger.removeKey(keyForObserve)

        // Looks up a pushed result under the same "DeepDiscountPush" suffix used for idForPush in
        // addToBasketWithDeepDiscount, so a result published before this call is still handled.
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
        // An empty uuid matches the "" fallback in addToBasketWithDeepDiscount, where no product
        // id was available, so no key is cleared for it.
        if (uuid.isNotEmpty()) {
            val keyForObserve = idForObserveMapper.deepDiscountId(uuid)
            exchanger.removeKey(keyForObserve)
        }
    }

    fun showDeepDiscountResult(result: DeepDiscountResult) {
        // Nothing happens unless the held product matches result.productId. The product is held by
        // setProduct before the deep discount screen opens.
        productDelegateModelTempStorage.takeProductIfMatches(result.productId)?.let { product ->
            when (result.buyMethod) {
                DeepDiscountOfferBuyMethodModel.BUY_LISTING -> {
                    // The DeepDiscount analytics type is set only when the result came from that
                    // recommendation block; otherwise type is null.
                    val fromRecommendations = result.recommendationBlock == Analytics.AnalyticsEventType.DeepDiscount.itemListId
                    holder?.let {
                        it.buyActionDelegate.buyWithDefaults(
                            product = product,
                            goodsId = result.analyticsId,
                            position = result.position,
                            analyticsData = GoodsDelegateAnalyticsData(
                                type = if (fromRecommendations) Analytics.AnalyticsEventType.DeepDiscount else null,
                                fromTriggerShowcase = result.isFromTriggerShowcase,
                                labels = result.goods?.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }
                            )
                        )
                    }
                }
                DeepDiscountOfferBuyMethodModel.RESTORE -> {
                    holder?.let {
                        it.restoreActionDelegate.restore(product, result.quantity, false)
                    }
                }
                else -> {
                    (exchanger.consumeValue("DEEP_DISCOUNT_OPEN_SIZE_SELECTION") as OpenSizeSelectionModel?).let { openSizeSelectionModel ->
                        holder?.let {
                            // Handles every buy method other than BUY_LISTING and RESTORE.
                            // isCartBuy is true only when deliveryLoaded is true, so null counts
                            // as false.
                            it.buyActionDelegate.buyOrOpenSizeSelection(
                                product = product,
                                sale = null,
                                isCartBuy = result.deliveryLoaded == true,
                                selectedProductId = result.selectedProductId,
                                approveAction = openSizeSelectionModel?.openSizeSelectionAction,
                                isFromWidget = false,
                                analyticsData = GoodsDelegateAnalyticsData(
                                    pageDetails = AnalyticsPage.DEEP_DISCOUNTS_PROMOTION_CAROUSEL,
                                    labels = result.goods?.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }
                                ),
                                addAnyway = true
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
        selectedProductId: String?,
        selectedSizeId: String?,
        selectedQuantity: Int?,
        fromTriggerShowcase: Boolean
    ) {
        // Held here so showDeepDiscountResult can match it to the returned result later.
        productDelegateModelTempStorage.setProduct(product)
        // goodsId carries the observe key and analyticsId the push key. Each falls back to "" when
        // productDelegateApi or its id is null.
        val deepDiscountKey = productDelegateApi?.getProductId2()?.let {
            idForObserveMapper.deepDiscountId(it)
        } ?: ""
        val idForPush = productDelegateApi?.getProductId2()?.let {
            it + "DeepDiscountPush"
        } ?: ""
        val deepDiscountBuyModel = DeepDiscountBuyModel(
            goodsId = deepDiscountKey,
            analyticsId = idForPush,
            buyMethod = buyMethod,
            selectedSizeId = selectedSizeId,
            selectedQuantity = selectedQuantity,
            selectedProductId = selectedProductId,
            fromTriggerShowcase = fromTriggerShowcase,
            product = DeepDiscountProductModel(
                id = delegateUniqueId(product),
                price = product.deepDiscountPrice,
                thumbnailUrl = product.info.thumbnail,
                ddImagePrice = product.price
            )
        )
        navCart.openDeepDiscount(deepDiscountBuyModel)
    }
}
