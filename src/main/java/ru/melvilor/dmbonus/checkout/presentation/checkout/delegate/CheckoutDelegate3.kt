/*
 * Sends post-checkout analytics for a placed basket order and then clears that order's
 * trigger-campaign products from local tracking. reportOrdersAnalytics first loads five inputs
 * concurrently, each falling back to null or an empty list on failure: the orders, the cart's gift
 * cards, the products added by trigger, the order counters and the personal promo codes. For each
 * loaded order, removeTriggerProducts sends first or repeat order and delivery events and clears
 * trigger products, and trackOrderAnalytics sends purchase, programmatic and recommendation
 * events. Last, a stored basket id, if one exists, is replaced by a new one and sent to analytics.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import androidx.core.content.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2.paramsources.BasketTriggerTracker
import ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker as UserPropertyAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.cart.PurchaseReporter
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.TrackableOrderDelivery
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.TrackableOrderPrice
import ru.melvilor.dmbonus.analytics2api.reporters.order.OrderReporter
import ru.melvilor.dmbonus.analytics2api.reporters.order.trackable.TrackableOrder
import ru.melvilor.dmbonus.analytics2api.reporters.order.trackable.TrackableOrderProduct
import ru.melvilor.dmbonus.analytics2api.reporters.order.trackable.TrackablePurchase
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.cartCheckout.CheckoutInteractor
import ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler as ExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.basket.BasketDeliveryDates
import ru.melvilor.dmbonus.domain.basket.CheckoutDonation
import ru.melvilor.dmbonus.domain.basket.BasketCartInteractor
import ru.melvilor.dmbonus.domain.basket.LastAppliedPromoCodeStore
import ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.domain.payment.basket.BasketOrderModel
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics
import ru.melvilor.dmbonus.domain.rocketanalytics.model.ProductForRocketOrder as RocketProduct
import ru.melvilor.dmbonus.domain.triggercommunication.ProductsInCartByTriggerSync
import ru.melvilor.dmbonus.domain.triggercommunication.ProductsInCartByTriggerSync as GetProductsByTriggerInteractor
import ru.melvilor.dmbonus.ext.applySchedulers
import ru.melvilor.dmbonus.ext.md5
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderEntry
import ru.melvilor.dmbonus.model.order.Orders
import ru.melvilor.dmbonus.model.triggercommunication.TriggerAnalyticsPromoModel
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.getProductAvailability
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.programmatica.domain.model.ProgrammaticaEventParamsModel as ProgrammaticaData
import ru.melvilor.dmbonus.programmatica.presentation.analytics.ProgrammaticaAnalytics
import ru.melvilor.dmbonus.programmatica.presentation.analytics.model.AnalyticsEvent as ProgrammaticaAction
import ru.melvilor.dmbonus.utils.CallerFinder
import java.math.RoundingMode
import java.util.Locale
import java.util.UUID
import kotlin.text.toIntOrNull

/**
 * Holds only collaborators and one lazy flag, so one instance can report any number of orders;
 * reportOrdersAnalytics is the public entry point that drives the private trackers.
 */
class CheckoutDelegate3(
    val basketDonationInteractor: CheckoutDonation,
    val basketPromoInteractor: LastAppliedPromoCodeStore,
    val cartAnalyticsAF: PurchaseReporter,
    val checkoutInteractor: CheckoutInteractor,
    val analytics: Analytics,
    val basketAlternateDeliveryInteractor: BasketDeliveryDates,
    val feature: FeatureFlagManager,
    val deleteProductsByTriggerInteractor: ProductsInCartByTriggerSync,
    val dmPreferences: AppPreferences,
    val userPropertyAnalytics: UserPropertyAnalytics,
    val triggerPropertyAnalytics: BasketTriggerTracker,
    val purchaseAnalytics: OrderReporter,
    val goodsDelegate: GoodsDelegate,
    val productDelegateParamsMapper: ProductDelegateParamsMapper,
    val rocketAnalyticsInteractor: RocketAnalytics,
    val basketModelCacheInteractor: BasketCartInteractor,
    val getProductsByTriggerInteractor: GetProductsByTriggerInteractor,
    val ioDispatcher: CoroutineDispatcher,
    val exceptionHandlerDelegate: ExceptionHandlerDelegate,
    val ordersInteractor: OrdersUseCase,
    val catalogPromocodesInteractor: CatalogPromocodesInteractor,
    val buildConfigProvider: BuildConfigProvider,
    val programmaticaAnalytics: ProgrammaticaAnalytics,
) : BaseDelegate() {

    companion object {

        // The group guid has priority over the guid, the guid over the id.
        suspend fun loadOrders(checkoutDelegate: CheckoutDelegate3, id: String?, guid: String?, groupGuid: String?): List<Order> {
            // The with block gives the static helper access to the delegate's ordersInteractor.
            // When all three keys are null the IllegalArgumentException is thrown, and
            // reportOrdersAnalytics turns it into a null order list, so no per-order analytics are
            // sent.
            with(checkoutDelegate) {
                return when {
                    // Requests the price and products fields for the whole group. A null orders
                    // list becomes empty rather than failing.
                    groupGuid != null -> ordersInteractor.orderRepository
                        .loadGroupOrders(groupGuid, "price,products", true)
                        .orders.orEmpty()
                    // getPrivateOrder is an Rx source awaited here. A response without an order
                    // yields an empty list.
                    guid != null -> listOfNotNull(ordersInteractor.getPrivateOrder(guid).await().order)
                    id != null -> listOfNotNull(ordersInteractor.getOrderModelSuspend(id).order)
                    else -> throw IllegalArgumentException("Does not have some orders")
                }
            }
        }
    }

    /**
     * Nullable fields mean the source was absent or failed to load. personalPromoCodes is never
     * null because its loader falls back to an empty list.
     */
    data class DataForAnalytics(
        val giftCards: List<BasketGiftCardModel>?,
        val productsByTrigger: Map<String, TriggerAnalyticsPromoModel>?,
        val orders: List<Order>?,
        val ordersMeta: Orders?,
        val personalPromoCodes: List<CatalogPromocode>,
    )

    /**
     * Read once on first access, so later flag changes are not seen by this delegate instance.
     */
    val isTriggerPropertyEnabled: Boolean by lazy {
        feature.isEnabled(FeatureFlag.TriggerCommunicationFeature)
    }

    suspend fun reportOrdersAnalytics(
        basketOrder: BasketOrderModel,
        isFirstOrder: Boolean,
    ) {
        // Each part is loaded in parallel and falls back to an empty value on its own failure
        val data = try {
            // The async blocks are started in the delegate scope, not as children of this
            // coroutineScope, but each await still suspends until its result is ready. Anything
            // that escapes an await, such as cancellation of the delegate scope, reaches the outer
            // catch, which reports it and returns without sending any analytics.
            coroutineScope {
                // Order and gift-card loading run on ioDispatcher. The three later loaders use the
                // delegate scope's default dispatcher.
                val basketDeferred = getDelegateScope().async(ioDispatcher) {
                    try {
                        loadOrders(this@CheckoutDelegate3, basketOrder.id, basketOrder.guid, basketOrder.groupGuid)
                    } catch (e: Exception) {
                        null
                    }
                }
                val basketProductsDeferred = getDelegateScope().async(ioDispatcher) {
                    try {
                        // A missing cart state or cart gives null gift cards, the same result as a
                        // failure.
                        basketModelCacheInteractor.cartRepository.getCartState()?.cart?.giftCards
                            ?.map { with(CartResponseMapper) { it.toBasketGiftCardModel() } }
                    } catch (e: Exception) {
                        null
                    }
                }
                val productsByTriggerDeferred = getDelegateScope().async {
                    try {
                        getProductsByTriggerInteractor.productsInCartByTriggerRepository.loadProductsInCart()
                    } catch (e: Exception) {
                        null
                    }
                }
                val ordersMetaDeferred = getDelegateScope().async {
                    try {
                        ordersInteractor.getOrdersOrNull()
                    } catch (e: Exception) {
                        null
                    }
                }
                val catalogPromoCodesDeferred = getDelegateScope().async {
                    try {
                        catalogPromocodesInteractor.getPersonalPromocodes()
                    } catch (e: Exception) {
                        emptyList()
                    }
                }

                // The arguments are positional and must match the field order of DataForAnalytics.
                // The loaders already run concurrently, so awaiting them in sequence only waits
                // for the slowest one.
                DataForAnalytics(
                    basketProductsDeferred.await(),
                    productsByTriggerDeferred.await(),
                    basketDeferred.await(),
                    ordersMetaDeferred.await(),
                    catalogPromoCodesDeferred.await(),
                )
            }
        } catch (e: Throwable) {
            exceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            return
        }

        // A null order list skips the loop. The counter sum is the same on every iteration; for
        // example, 2 processing and 0 completed gives 2, while missing counters give 0.
        data.orders?.forEach { order ->

            val activeOrderCount = data.ordersMeta?.processing.orZero() + data.ordersMeta?.completed.orZero()

            // Runs to completion before the purchase tracking of the same order, so the first or
            // repeat event is sent before the purchase events.
            removeTriggerProducts(order, activeOrderCount)
            trackOrderAnalytics(order, data, isFirstOrder, activeOrderCount)
        }
        // Nothing happens when no id is stored yet, because a new id is only created from a
        // previous one. The suffix after the last dot is treated as a counter: "x.3" becomes 4.
        // With no dot, substringAfterLast returns the whole string, so "x" gives 0 + 1 = 1.
        dmPreferences.spFromPM.getString("unique_basket_id", null)?.let { previousId ->
            val index = previousId.substringAfterLast(".").toIntOrNull().orZero() + 1
            // The new id is the md5 of a random UUID, a dot, and the incremented counter.
            val newId = UUID.randomUUID().toString().md5() + "." + index
            // The KTX edit helper applies the change asynchronously by default. The same new id is
            // then sent to the action tracker, the user property and, only when the trigger flag
            // is on, the trigger tracker.
            dmPreferences.spFromPM.edit {
                putString(
                    "unique_basket_id",
                    newId,
                )
            }
            analytics.trackAction(newId)
            userPropertyAnalytics.setUniqueBasketId(newId)
            if (isTriggerPropertyEnabled) {
                triggerPropertyAnalytics.sendBasketId(newId)
            }
        }
    }

    /**
     * Builds one TrackableOrder from the order and the interactors' current checkout state, then
     * emits three independent events from it.
     */
    private fun trackOrderAnalytics(order: Order, data: DataForAnalytics, isFirstOrder: Boolean, activeOrderCount: Int) {
        val personalPromoCodes = data.personalPromoCodes.map { it.code }
        val isPersonal = checkoutInteractor.isPersonal
        val isOnline = checkoutInteractor.isOnline

        // A missing donation counts as 0, so price below equals the order total.
        val donationAmount = basketDonationInteractor.getDonationAmount()?.toDouble().orZero()

        val totalAmount = order.costs?.total?.value?.toDouble().orZero()
        // The result is only true or null, never false. A last-applied promo code takes priority.
        // Otherwise the order's codes are joined with commas and compared to each personal code as
        // one string; for example, ["A"] gives "A" and matches a personal code "A".
        val isPersonalOrder = if (basketPromoInteractor.hasLastAppliedPromoCode()) {
            if (personalPromoCodes.contains(basketPromoInteractor.getLastAppliedPromoCode().code)) true else null
        } else if (order.promoCodes?.isNotEmpty() == true) {
            if (personalPromoCodes.contains(order.promoCodes?.joinToString(","))) true else null
        } else null
        // For example, a total of 1500 with a donation of 100 gives 1400. This value is used both
        // here and as the programmatic purchase cost.
        val price = totalAmount - donationAmount

        // guid comes from the group guid, and payment is the first method other than "loyalty".
        // isAltRec is null when no alternate recipient was recorded. isRegular is true only when
        // the active count is exactly 1. Delivery methods are lowercased with Locale.ROOT before
        // mapping, so "Standart" maps to "courier" and "pos" maps to "pickup_logist".
        val trackable = TrackableOrder(
            orderId = order.code,
            guid = order.groupGuid.orEmpty(),
            price = price,
            discount = order.costs?.discount?.value?.toDouble(),
            delivery = order.costs?.delivery?.value?.toDouble(),
            bonuses = order.bonus,
            donationPrice = donationAmount,
            promocode = if (basketPromoInteractor.hasLastAppliedPromoCode()) basketPromoInteractor.getLastAppliedPromoCode().code else null,
            payment = order.payments?.firstOrNull { it.method != "loyalty" }?.method,
            currency = order.costs?.total?.currency.orEmpty(),
            isFirstOrder = isFirstOrder,
            activeOrderCount = activeOrderCount,
            isAltRec = if (basketAlternateDeliveryInteractor.hasAlternateRecipient()) {
                basketAlternateDeliveryInteractor.isAlternateRecipient()
            } else null,
            isPersonalPromocode = isPersonalOrder,
            isRegular = activeOrderCount == 1,
            isPersonal = isPersonal,
            isOnline = isOnline,
            // A known method with an unknown name is reported as an empty string
            deliveryMethod = order.delivery?.method?.let { method ->
                when (method.lowercase(Locale.ROOT)) {
                    "standart" -> "courier"
                    "courier" -> "courier"
                    "nextday" -> "nextday"
                    "instore_plus" -> "instore_plus"
                    "pos" -> "pickup_logist"
                    "instore" -> "instore"
                    "store" -> "instore"
                    "pickup" -> "pickup_store"
                    "pickup_store" -> "pickup_store"
                    "pickup_logist" -> "pickup_logist"
                    "super_express" -> "super_express"
                    "express" -> "express"
                    "express_courier" -> "express_courier"

                    else -> ""
                }
            },
        )


        // Order entries without a product are dropped by trackProduct returning null.
        purchaseAnalytics.trackPurchase(
            TrackablePurchase(
                trackable,
                order.entries?.mapNotNull { trackProduct(it, data.productsByTrigger) }.orEmpty(),
            ),
        )

        programmaticaAnalytics.trackEvent(
            ProgrammaticaData(
                placement = ProgrammaticaAction.PURCHASE,
                productIds = order.ids,
                purchaseCost = price,
                orderId = order.code,
            )
        )

        // The Rx call is subscribed but not awaited, and its result is ignored, so it finishes
        // independently of this coroutine.
        rocketAnalyticsInteractor.rocketRepository.getRecommendationsByQueryAndIds(
            order.code,
            order.entries?.mapNotNull {
                // Entries without a product are skipped. The unit price is finalPrice when
                // present, otherwise the product's discounted price.
                it.product?.run {
                    RocketProduct(
                        id = id,
                        goodsPriceWithDiscount = (finalPrice?.price ?: getGoodsPriceWithDiscount()),
                        quantity = it.count,
                    )
                }
            }?.let { ArrayList(it) },
        ).applySchedulers().subscribe()
    }

    private fun trackProduct(
        orderEntry: OrderEntry,
        productsByTrigger: Map<String, TriggerAnalyticsPromoModel>?,
    ): TrackableOrderProduct? {
        // Without a product there is nothing to report, and the caller drops the entry.
        val product = orderEntry.product ?: return null

        val oldPrice = product.oldPrice?.price?.toDouble().orZero()
        val price = product.price?.price?.toDouble().orZero()
        // A missing or zero old price falls back to the current price, so the discount is 0. For
        // example, old 500 and price 400 give a discount of 100, while old 0 and price 400 give 0.
        val oldPriceAmount = if (oldPrice > 0) oldPrice else price
        // The product is promotional only when its id is a key in the trigger map. A null map
        // gives null, which becomes false.
        val promo: Boolean? = productsByTrigger?.entries?.any { it.key == product.id }
        val isPromo = promo == true
        val skuId = product.skuId
        // Availability is derived from the product mapped to delegate params, not read from a
        // field of the entry.
        val trackedAvail = getProductAvailability(productDelegateParamsMapper.map(product))

        return TrackableOrderProduct(
            id = product.id,
            code = product.code,
            name = product.getGoodsName(),
            avail = trackedAvail,
            priceWithoutDiscount = oldPriceAmount,
            price = price,
            discount = oldPriceAmount - price,
            promocode = if (basketPromoInteractor.hasLastAppliedPromoCode()) basketPromoInteractor.getLastAppliedPromoCode().code else null,
            itemsCount = orderEntry.count,
            rating = product.rating,
            reviewCount = product.reviewCount,
            isPromotional = isPromo,
            isPersonal = product.isPersonalPriceApplied == true,
            isDeepDiscount = orderEntry.product?.isInvolveDeepDiscount == true,
            skuId = skuId,
            vendorId = product.vendorId,
        )
    }

    /**
     * Sends the first or repeat order event and the delivery event, then clears every product of
     * the order from trigger tracking.
     */
    suspend fun removeTriggerProducts(order: Order, activeOrderCount: Int) {
        val forDeletionIds = mutableListOf<String>()
        forDeletionIds.addAll(order.entries?.mapNotNull { it.product?.id }.orEmpty())

        val total = order.costs?.total
        // Rounded half-up to two decimals, so 199.995 becomes 200.00. A missing total becomes 0 in
        // both events.
        val orderPrice = total?.value?.setScale(2, RoundingMode.HALF_UP)?.toDouble()

        val duplicatedOrder = TrackableOrderPrice(orderPrice.orZero(), order.code, "")
        // Only a count of exactly 1 is a first order. A count of 0, possible when the counters
        // failed to load, is reported as a repeat.
        if (activeOrderCount == 1) {
            cartAnalyticsAF.trackFirstOrder(duplicatedOrder)
        } else {
            cartAnalyticsAF.trackRepeatOrder(duplicatedOrder)
        }
        val address = order.delivery?.address
        cartAnalyticsAF.trackOrderDelivery(
            TrackableOrderDelivery(
                orderPrice = orderPrice.orZero(),
                orderId = order.code,
                city = address?.city.orEmpty(),
                region = address?.region.orEmpty(),
                purchaseId = "",
            )
        )

        // The try covers the whole loop, so the first failing id stops the remaining deletions.
        // The error is reported and not rethrown, and the events above have already been sent.
        try {
            forDeletionIds.forEach { deleteProductsByTriggerInteractor.productsInCartByTriggerRepository.clearProduct(it) }
        } catch (e: Throwable) {
            exceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
        }
    }
}
