/*
 * Turns a CartRootModel into the CheckoutModel the checkout screen shows, either for the full
 * checkout or for a preview. Both paths pick one delivery variant, take its prices and build
 * delivery groups for the cart currency. They then load payment variants for those groups, which
 * suspends, and hand the result to the caller's callback before the model is built. The remaining
 * fields come from the cart, delivery and price data through static helpers on the imported
 * mappers. Only the full path asks the delivery provider for the current delivery method and fills
 * the buy-now and assembly fields.
 */
package ru.melvilor.dmbonus.checkout.domain.mapper

import ru.melvilor.dmbonus.checkout.domain.PaymentVariantLambda
import ru.melvilor.dmbonus.checkout.domain.SaveMapLambda
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.cart.ext.currencyCode
import ru.melvilor.dmbonus.domain.cart.mapper.BonusCardMapper
import ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper
import ru.melvilor.dmbonus.domain.cart.mapper.DeliveryThresholdMapper
import ru.melvilor.dmbonus.domain.cart.mapper.WeightMapper
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cartCheckout.GeoDeliveryChecker
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutProductMapper
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CheckoutGroupMapper
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentVariantsLoader
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.domain.promocodes.mapper.AppliedVouchersMapper
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt

/**
 * The stored dependencies are used by the two mapping methods: the response mapper for items, the
 * payment loader and group mapper for delivery groups and variants, and the delivery provider with
 * the geo checker for isShopClose.
 */
class CheckoutMapper(
    private val cartBackwardCompatibilityMapper: CartResponseMapper,
    cartCheckoutProductMapper: CartCheckoutProductMapper,
    private val cartBonusCardMapper: BonusCardMapper,
    cartDeliveryThresholdsMapper: DeliveryThresholdMapper,
    cartWeightMapper: WeightMapper,
    private val appliedVouchersMapper: AppliedVouchersMapper,
    private val getIsShopCloseUseCase: GeoDeliveryChecker,
    private val basketPaymentInteractor: BasketPaymentVariantsLoader,
    private val deliveryInteractor: DeliveryProvider,
    private val cartCheckoutDeliveryMapper: CheckoutGroupMapper,
    checkoutPriceMapper: CartToPaymentBasketMapper
) {

    /**
     * Steps run in a fixed order. Groups are built, variants are loaded, the callback fires, and
     * only then is the delivery method fetched. If a later step throws, the callback has already
     * received the variants.
     */
    suspend fun mapCheckout(
        cartContainer: CartRootModel,
        isBuyNowModel: Boolean,
        onPaymentVariantsReceive: PaymentVariantLambda
    ): CheckoutModel {
        val cartModel = cartContainer.cart
        val deliveryModel = cartContainer.delivery
        // currencyCode is called on a possibly null currency, so when cart or info is missing the
        // extension itself decides what code is used.
        val currency = cartModel?.info?.currency.currencyCode()
        // If no variant's altDeliveryType matches altType, deliveryVariant is null. Prices and
        // total are then null, minThresholdReached is false and the timezone offset falls back
        // through orZeroInt.
        val deliveryVariant = deliveryModel?.deliveries?.find { it.altDeliveryType == deliveryModel.altType }
        val prices = deliveryVariant?.prices
        // The same group list feeds both the payment variant lookup and groupDelivery, so the two
        // always describe the same grouping.
        val deliveryGroups = cartCheckoutDeliveryMapper.buildDeliveryGroups(currency, deliveryVariant)
        val variantsByGroup = basketPaymentInteractor.loadVariantsByGroup(deliveryGroups)
        // The caller receives exactly the map that is also stored in basketPaymentModels.
        onPaymentVariantsReceive(variantsByGroup)
        // The result is used only for isShopClose. When there is no delivery method, isShopClose
        // stays null and the geo checker is not called.
        val deliveryMethod = deliveryInteractor.getDelivery()
        // Flags use == true, so any null in their chain yields false. The bonus is precalculated
        // or zero, widened to Double. For the offset, "+03:00" gives 3 and "-05:30" gives -5,
        // dropping the minutes. A part that is not a number gives 0.
        return CheckoutModel(
            bonus = prices?.precalculated.orZero().toDouble(),
            bonusCard = BonusCardMapper.toBonusCard(cartModel?.bonusInfo),
            basketPaymentModels = variantsByGroup,
            items = cartBackwardCompatibilityMapper.mapResponse(cartContainer),
            groupDelivery = deliveryGroups,
            giftCards = cartModel?.giftCards?.map { with(CartResponseMapper) { it.toBasketGiftCardModel() } },
            offers = cartContainer.promotions.map {
                // Each promotion becomes one offer with only its active flag and title, keeping
                // the promotions' order.
                CheckoutModel.CheckoutOffers(
                    active = it.active,
                    title = it.title
                )
            },
            deliveryThreshold = DeliveryThresholdMapper.toDeliveryThreshold(cartContainer, currency),
            instorePrepaymentThreshold = CartResponseMapper.toPrice(
                currencyCode = currency,
                value = deliveryModel?.instorePrepaymentThreshold
            )?.price,
            errors = cartContainer.allErrors().map { with(CartResponseMapper) { it.toBasketError() } },
            total = CartResponseMapper.toPrice(currencyCode = currency, value = prices?.total)?.price,
            prices = CartToPaymentBasketMapper.toPaymentBasketItem(prices = prices),
            weight = cartModel?.info?.let { with(WeightMapper) { it.weight.toWeight() } },
            hint = deliveryModel?.betterVariant?.let { with(CartResponseMapper) { it.toGroupSmartHint() } },
            minThresholdReached = deliveryVariant?.deliveryAvailable == true,
            bonusCardIsApply = cartModel?.bonusInfo?.used == true,
            isMiddleNameRequired = deliveryModel?.requireFullName == true,
            isShopClose = deliveryMethod?.let { getIsShopCloseUseCase.isPickupNearUser(it) },
            bonusStrategyEnabled = cartModel?.bonusInfo?.bonusStrategyEnabled == true,
            isBuyNow = isBuyNowModel,
            unavailableReason = with(CartResponseMapper) { deliveryModel?.unavailableReasons.orEmpty().toUnavailableReason() },
            appliedVouchers = AppliedVouchersMapper.mapAppliedVouchers(
                list = cartModel?.promocodeList,
                prices = prices,
                availablePromocodesModel = cartModel?.availablePromocodes.orEmpty()
            ),
            discounts = CheckoutModel.PrecalculatedDiscounts(
                giftCardDiscount = prices?.giftCards,
                certificateDiscount = prices?.certificates,
                bonusCardDiscount = prices?.bonuses,
                donationPrice = prices?.donation
            ),
            // only the part before ':' is taken as the zone offset
            deliveryRegionTimezoneOffset = deliveryVariant?.timeZone?.split(":")?.firstOrNull()?.toIntOrNull().orZeroInt(),
            addGiftCardsLimit = cartModel?.maxGiftCardQuantity,
            superExpressAssemblyHours = deliveryModel?.superExpressAssemblyHours,
            pointOfService = CheckoutModel.PointOfService(
                fixedAssemblyIntervalMinutes = deliveryModel?.pointOfService?.info?.fixedAssemblyIntervalMinutes
            )
        )
    }

    /**
     * Mirrors mapCheckout but uses a SaveMapLambda callback and does not query the delivery
     * provider. It also passes no isShopClose, isBuyNow, gift card limit, super-express hours or
     * point of service.
     */
    suspend fun mapCheckoutPreview(
        cart: CartRootModel,
        onPaymentVariantsReceive: SaveMapLambda
    ): CheckoutModel {
        val cartModel = cart.cart
        val deliveryModel = cart.delivery
        // The currency is resolved the same way as in mapCheckout, so prices and thresholds use
        // the same code in both paths.
        val currency = cartModel?.info?.currency.currencyCode()
        // the preview takes the first delivery variant instead of the selected one
        val deliveryVariant = deliveryModel?.deliveries?.firstOrNull()
        // With an empty or missing deliveries list, prices are null, so total and appliedVouchers
        // get null prices and minThresholdReached is false.
        val prices = deliveryVariant?.prices
        val deliveryGroups = cartCheckoutDeliveryMapper.buildDeliveryGroups(currency, deliveryVariant)
        // Variants are loaded for the groups of the first variant, not for whichever variant the
        // user picked.
        val variantsByGroup = basketPaymentInteractor.loadVariantsByGroup(deliveryGroups)
        // The callback runs before the model is built, as in mapCheckout.
        onPaymentVariantsReceive(variantsByGroup)
        // isPreview is set to true. In the discounts, only the donation price is carried over; the
        // gift card, certificate and bonus card discounts are left null. The timezone offset is
        // parsed exactly as in mapCheckout.
        return CheckoutModel(
            bonus = prices?.precalculated.orZero().toDouble(),
            bonusCard = BonusCardMapper.toBonusCard(cartModel?.bonusInfo),
            basketPaymentModels = variantsByGroup,
            items = cartBackwardCompatibilityMapper.mapResponse(cart),
            groupDelivery = deliveryGroups,
            giftCards = cartModel?.giftCards?.map { with(CartResponseMapper) { it.toBasketGiftCardModel() } },
            offers = cart.promotions.map { CheckoutModel.CheckoutOffers(it.active, it.title) },
            deliveryThreshold = DeliveryThresholdMapper.toDeliveryThreshold(cart, currency),
            instorePrepaymentThreshold = CartResponseMapper.toPrice(
                currency,
                deliveryModel?.instorePrepaymentThreshold
            )?.price,
            errors = cart.allErrors().map { with(CartResponseMapper) { it.toBasketError() } },
            total = CartResponseMapper.toPrice(currency, prices?.total)?.price,
            prices = CartToPaymentBasketMapper.toPaymentBasketItem(prices),
            weight = cartModel?.info?.let { with(WeightMapper) { it.weight.toWeight() } },
            hint = deliveryModel?.betterVariant?.let { with(CartResponseMapper) { it.toGroupSmartHint() } },
            minThresholdReached = deliveryVariant?.deliveryAvailable == true,
            bonusCardIsApply = cartModel?.bonusInfo?.used == true,
            isMiddleNameRequired = deliveryModel?.requireFullName == true,
            bonusStrategyEnabled = cartModel?.bonusInfo?.bonusStrategyEnabled == true,
            appliedVouchers = AppliedVouchersMapper.mapAppliedVouchers(
                list = cartModel?.promocodeList,
                prices = prices,
                availablePromocodesModel = cartModel?.availablePromocodes.orEmpty()
            ),
            discounts = CheckoutModel.PrecalculatedDiscounts(
                giftCardDiscount = null,
                certificateDiscount = null,
                bonusCardDiscount = null,
                donationPrice = prices?.donation
            ),
            isPreview = true,
            deliveryRegionTimezoneOffset = (deliveryVariant?.timeZone?.split(":")?.firstOrNull()?.toIntOrNull()).orZeroInt()
        )
    }

}
