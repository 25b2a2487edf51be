/*
 * Loads the checkout for a basket by validating the order with the cached delivery, courier
 * interval, recipient and payment choice, then mapping the result and storing it as the
 * repository's paymentMethod. If any Exception is thrown in that sequence, it falls back to the
 * order fetched by cacheKey. The fallback rebuilds the product list from that order's entries onto
 * the stored paymentMethod and returns the rebuilt model together with the exception. Both paths
 * write paymentMethod before returning it.
 */
package ru.melvilor.dmbonus.checkout.domain

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.basket.api.model.LoadedCheckoutModel
import ru.melvilor.dmbonus.checkout.domain.mapper.BasketItemsMapper
import ru.melvilor.dmbonus.checkout.model.DeliveryUnavailableReasonsInfoModel
import ru.melvilor.dmbonus.checkout.model.DeliveryUnavailableReasonsModel
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper
import ru.melvilor.dmbonus.ext.orZero

/**
 * The second argument of the returned LoadedCheckoutModel is null on success and the caught
 * exception on fallback; basketId is used only for validation, and cacheKey only for the fallback
 * order lookup.
 */
internal suspend fun CheckoutDependencies2.checkoutLoadLambda2(
    basketId: String,
    cacheKey: String
): LoadedCheckoutModel {
    // Set only in the catch block, so that the fallback code after the try can return the failure.
    var loadedPaymentMethodException: Exception? = null
    try {
        // Takes the first value of the cached payment variants map; it is null when the map is
        // null or empty.
        val groupDeliveryModel = cachedGroupDeliveriesInteractor.getPaymentVariants()?.values?.firstOrNull()
        // This is the model stored by an earlier load; its first group delivery supplies both the
        // courier intervals and the payment variant id.
        val paymentMethod = base.basketDataPassRepository.paymentMethod
        val courierDelivery = paymentMethod.groupDelivery?.firstOrNull()
        // Picks the interval whose id matches the cached delivery's interval, and is null when
        // there is no courier delivery or no match.
        val courierInterval = courierDelivery?.courierIntervals?.firstOrNull { it.id == groupDeliveryModel?.interval }
        // A payment type is resolved only when a first group delivery exists and the loader
        // returns a variant for its internal id; otherwise validation receives null.
        val paymentType = courierDelivery?.run {
            basketPaymentInteractor.getVariant(toInternalId())?.let { paymentVariantModel ->
                PaymentVariantMapper.toPaymentMethod(paymentVariantModel)
            }
        }

        // An exception here, or in the mapping and tracking steps below, skips the rest of the try
        // block and goes to the fallback, even if paymentMethod has already been reassigned.
        val loadedModel = instorePlusRepository.validateOrder(
            basketId,
            basketOrderAddressHelper.buildDeliveryAddress(),
            groupDelivery = groupDeliveryModel,
            courierInterval = courierInterval,
            recipient = basketRecipientsInteractor.getRecipient(),
            paymentType = paymentType
        )
        // The mapper's lambda passes each preview model to selectPaymentVariants with the flag
        // true.
        val checkoutModel = checkoutModelMapper.mapCheckoutPreview(loadedModel) { checkoutPreviewModel ->
            setSelectedBasketPaymentVariantUseCase.selectPaymentVariants(
                checkoutPreviewModel,
                true
            )
        }
        // Must be stored before the groupDelivery read below, which has to see this newly mapped
        // model.
        base.basketDataPassRepository.paymentMethod = checkoutModel
        // Passes null when delivery or its reasons are null; otherwise each reason becomes one
        // model. For example, a reason covering products A and B gives products [A.id, B.id] and
        // reasonSku [A.reason, B.reason], in the same order.
        base.trackCheckoutProducts(
            loadedModel.delivery?.unavailableReasons?.map {
                DeliveryUnavailableReasonsModel(
                    DeliveryUnavailableReasonsInfoModel(
                        products = it.products.map { it.id },
                        reasonSku = it.products.map { it.reason },
                        reason = it.reason
                    ),
                    method = it.method.nameFromApi
                )
            }?.run(::ArrayList))
        // Builds the item map from the groupDelivery just stored and publishes it as the user
        // input payments.
        val basketItems = BasketItemsMapper.toBasketItemMap(base.basketDataPassRepository.paymentMethod.groupDelivery)
        cachedGroupDeliveriesInteractor.basketUserInputRepository.payments = basketItems
        return LoadedCheckoutModel(base.basketDataPassRepository.paymentMethod, null)
    } catch (e: Exception) {
        loadedPaymentMethodException = e
    }

    // Validation failed: rebuild the products from the stored order and report the error alongside
    with(ordersInteractor.getOrderModelSuspend(cacheKey)) {
        // Inside with, the receiver is the order model, so base has to be reached through the
        // labelled outer receiver.
        val basketDataPassRepository = this@checkoutLoadLambda2.base.basketDataPassRepository
        // Keeps every other field of the stored model and replaces only items; entries with a null
        // product are dropped, and a null order or null entries gives an empty list.
        val checkoutModel = basketDataPassRepository.paymentMethod.copy(
            items = order?.entries?.mapNotNull {
                // Each product copy takes requestedQuantity from the entry's count, so an entry
                // with count 3 yields requestedQuantity 3 whatever the product held.
                it.product?.copy(requestedQuantity = it.count)?.run {
                    // Null prices become zero through orZero, null strings become empty, and null
                    // postponed or personal price flags become false.
                    CheckoutModel.Product(
                        id = this.id,
                        productCode = this.code,
                        skuId = this.skuId.orEmpty(),
                        parentId = this.parentId,
                        title = this.title.orEmpty(),
                        quantity = this.quantity,
                        requestedQuantity = this.requestedQuantity,
                        disabledQuantity = this.disabledQuantity,
                        postponed = this.postponed == true,
                        imageUrl = this.pictures?.firstOrNull()?.thumbnail,
                        hasUnavailableItems = hasUnavailableGoods(),
                        price = this.price?.price.orZero(),
                        oldPrice = this.oldPrice?.price.orZero(),
                        totalPrice = this.prices?.totalPrice?.price.orZero(),
                        oldTotalPrice = this.prices?.oldTotalPrice?.price.orZero(),
                        hasDiscount = generateHasDiscount(),
                        analytics = CheckoutModel.Product.Analytics(
                            rating = rating,
                            reviewCount = reviewCount,
                            goodsCurrency = getGoodsCurrency(),
                            goodsPriceWithDiscount = getGoodsPriceWithDiscount(),
                            discountTotal = prices?.discountTotal?.price.orZero(),
                            goodLabels = getGoodLabels(),
                            goodPromoActions = getGoodPromoActions(),
                            isPersonalPriceApplied = isPersonalPriceApplied == true,
                            goodsBrandId = getGoodsBrand()?.id.orEmpty(),
                            categoriesIds = categoriesIds.orEmpty(),
                        ),
                    )
                }
            } ?: listOf()
        )
        // Writes the rebuilt model back, so later reads of paymentMethod see the fallback items.
        this@checkoutLoadLambda2.base.basketDataPassRepository.paymentMethod = checkoutModel
        return LoadedCheckoutModel(basketDataPassRepository.paymentMethod, loadedPaymentMethodException)
    }
}
