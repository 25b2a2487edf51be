/*
 * Converts a cart-service response tree into the domain cart model, turning absent fields into
 * empty strings, zeros, false, empty lists or an UNKNOWN enum entry. mapCart is the entry point.
 * It first stores the cart currency and a power-of-ten divisor in mutable fields. It then builds
 * the cart and delivery subtrees inline and hands entries, prices, products and express info to
 * the other public mappers. Every money value goes through toAmount, which divides the raw number
 * by that divisor, and mapProduct gives each product the stored currency, so those helpers give
 * the intended result only after mapCart has run for the same response. String codes become enum
 * values through case-insensitive lookups in the companion parsers, which hold no state.
 */
package ru.melvilor.dmbonus.data.basket.mapper

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterNumbers
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.LongUtils
import ru.melvilor.dmbonus.catalog.presentation.deepdiscount.FloatUtils
import ru.melvilor.dmbonus.domain.cart.model.CartAdditionalReasonsModel
import ru.melvilor.dmbonus.domain.cart.model.CartAvailabilityStatus
import ru.melvilor.dmbonus.domain.cart.model.CartAvailablePromocodesModel
import ru.melvilor.dmbonus.domain.cart.model.CartBestPromocodeModel
import ru.melvilor.dmbonus.domain.cart.model.CartBetterVariantModel
import ru.melvilor.dmbonus.domain.cart.model.CartBonusModel
import ru.melvilor.dmbonus.domain.cart.model.CartBoxModel
import ru.melvilor.dmbonus.domain.cart.model.CartBrandModel
import ru.melvilor.dmbonus.domain.cart.model.CartCertificateType
import ru.melvilor.dmbonus.domain.cart.model.CartColorModel
import ru.melvilor.dmbonus.domain.cart.model.CartCurrencyModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryAddressModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryAddressPointModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryLabelsModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryMethod
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryThresholdsModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryType
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryUnavailableReasonsModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryVariantsModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartExpressInfo
import ru.melvilor.dmbonus.domain.cart.model.CartGiftCardModel
import ru.melvilor.dmbonus.domain.cart.model.CartInfoModel
import ru.melvilor.dmbonus.domain.cart.model.CartIntervalsItemModel
import ru.melvilor.dmbonus.domain.cart.model.CartIntervalsModel
import ru.melvilor.dmbonus.domain.cart.model.CartKind
import ru.melvilor.dmbonus.domain.cart.model.CartLabelType
import ru.melvilor.dmbonus.domain.cart.model.CartLabelsModel
import ru.melvilor.dmbonus.domain.cart.model.CartModel
import ru.melvilor.dmbonus.domain.cart.model.CartNearestDeliveryDateModel
import ru.melvilor.dmbonus.domain.cart.model.CartPaymentMethodModel
import ru.melvilor.dmbonus.domain.cart.model.CartPaymentMethodTariffModel
import ru.melvilor.dmbonus.domain.cart.model.CartPaymentMethodsModel
import ru.melvilor.dmbonus.domain.cart.model.CartPaymentMethodsTermsModel
import ru.melvilor.dmbonus.domain.cart.model.CartPaymentTermsTariffsModel
import ru.melvilor.dmbonus.domain.cart.model.CartPickupPointType
import ru.melvilor.dmbonus.domain.cart.model.CartPointOfServiceDeliveryModel
import ru.melvilor.dmbonus.domain.cart.model.CartPointOfServiceGeoAddressModel
import ru.melvilor.dmbonus.domain.cart.model.CartPointOfServiceGeoMetroLineModel
import ru.melvilor.dmbonus.domain.cart.model.CartPointOfServiceGeoMetroModel
import ru.melvilor.dmbonus.domain.cart.model.CartPointOfServiceGeoModel
import ru.melvilor.dmbonus.domain.cart.model.CartPointOfServiceGeoPositionModel
import ru.melvilor.dmbonus.domain.cart.model.CartPointOfServiceInfoModel
import ru.melvilor.dmbonus.domain.cart.model.CartPointOfServiceModel
import ru.melvilor.dmbonus.domain.cart.model.CartPointOfServicePaymentModel
import ru.melvilor.dmbonus.domain.cart.model.CartPointOfServiceWorkModel
import ru.melvilor.dmbonus.domain.cart.model.CartPointOfServiceWorkTimeModel
import ru.melvilor.dmbonus.domain.cart.model.CartPricePerItemModel
import ru.melvilor.dmbonus.domain.cart.model.CartPricesModel
import ru.melvilor.dmbonus.domain.cart.model.CartProductInfoModel
import ru.melvilor.dmbonus.domain.cart.model.CartProductMediaModel
import ru.melvilor.dmbonus.domain.cart.model.CartProductModel
import ru.melvilor.dmbonus.domain.cart.model.CartProductPricesModel
import ru.melvilor.dmbonus.domain.cart.model.CartPromocodeModel
import ru.melvilor.dmbonus.domain.cart.model.CartPromotionsModel
import ru.melvilor.dmbonus.domain.cart.model.CartRecipientInfoModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.model.CartShipmentType
import ru.melvilor.dmbonus.domain.cart.model.CartStockSourceType
import ru.melvilor.dmbonus.domain.cart.model.CartTariff
import ru.melvilor.dmbonus.domain.cart.model.CartUnavailableReasonsProductsModel
import ru.melvilor.dmbonus.domain.cart.model.CartValidityStatus
import ru.melvilor.dmbonus.domain.cart.model.CartVoucherModel
import ru.melvilor.dmbonus.domain.cart.model.CartWarehouseMessageModel
import ru.melvilor.dmbonus.domain.cart.model.DeliveryMethod2
import ru.melvilor.dmbonus.domain.cart.model.FulfillmentType
import ru.melvilor.dmbonus.domain.cart.model.ProductMediaType
import ru.melvilor.dmbonus.domain.cart.model.ShopType2
import ru.melvilor.dmbonus.domain.cart.model.VisibilityMode
import ru.melvilor.dmbonus.domain.cart.model.WeightModel
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartCurrencyResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartDeliveryEntriesResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartEntriesResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartExpressInfoResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartPointOfServiceWorkWorkTimeResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartPricesResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartProductPricesResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartProductsResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartRootResponse

/**
 * Instances hold state that changes per call in currency and precisionFactor. Each mapCart call
 * replaces the values left by the previous one, so any helper called afterwards scales amounts and
 * stamps currencies using the most recently mapped cart.
 */
class CartResponseMapper(
    cartErrorResponseMapper: CartResultMapper
) {
    /**
     * Holds the currency of the cart last passed to mapCart. It is null before the first call and
     * whenever the response lacks cart info or its currency. mapProduct reads this field to fill
     * every product's currency, whatever product is being mapped.
     */
    var currency: CartCurrencyResponse? = null
    // Amounts come in minor units and are divided by 10^precision of the cart currency
    var precisionFactor: BigDecimal = 1.toBigDecimal()

    /**
     * The XXX pattern letter accepts an ISO 8601 offset such as +03:00 or Z. A string in any other
     * shape makes parse throw, and the only caller wraps that in runCatching so the result becomes
     * null.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())

    /**
     * Builds the root model in three stages: shared scaling state first, then the cart and
     * delivery subtrees, then the remaining top-level blocks through the helper mappers. Cart and
     * delivery are mapped independently, so either can be null while the other is present.
     */
    fun mapCart(source: CartRootResponse): CartRootModel {
        // Both fields must be assigned before any toAmount or mapProduct call below, because those
        // calls read them rather than taking the currency as a parameter.
        currency = source.cart?.info?.currency
        // Example: a precision of 2 gives 10^2 = 100, so a raw amount of 12345 later becomes
        // 123.45. A missing precision falls back to 0, giving 10^0 = 1, and amounts pass through
        // unchanged.
        precisionFactor = 10.toBigDecimal().pow(source.cart?.info?.currency?.precision.orZeroInt())
        // The bonus model's precalculated value is read from the top-level prices block, not from
        // the bonus info itself. It is captured here so the bonus mapping below can scale it.
        val precalculatedPrice = source.prices?.precalculated

        // cart is null when the response has no cart object. Inside it, a missing id becomes an
        // empty string and missing lists become empty lists.
        val cart = source.cart?.let { cartResponse ->
            CartModel(
                id = cartResponse.id.orEmpty(),
                info = cartResponse.info?.let {
                    // A missing weight block becomes WeightModel(0, 0) instead of null, so
                    // whenever info exists the consumer always gets a weight. The currency
                    // fallback reads the field set at the start of mapCart.
                    CartInfoModel(
                        weight = it.weight?.let { weight ->
                            WeightModel(
                                total = weight.total.orZeroInt(),
                                available = weight.available.orZeroInt()
                            )
                        } ?: WeightModel(0, 0),
                        currency = mapCurrency(it.currency ?: currency)
                    )
                },
                bonusInfo = cartResponse.bonusInfo?.let {
                    // Like every enum lookup in this mapper, this one compares lowercased strings
                    // and takes the first matching constant. A null or unrecognised card type
                    // yields UNKNOWN. used and bonusStrategyEnabled are true only for an explicit
                    // true, and all four amounts are divided by precisionFactor.
                    CartBonusModel(
                        cardType = CartKind.values().find { type ->
                            type.nameFromApi.lowercase() == it.cardType?.lowercase()
                        } ?: CartKind.UNKNOWN,
                        used = it.used == true,
                        active = it.active.toAmount(),
                        applicable = it.applicable.toAmount(),
                        maxPrecalculated = it.maxPrecalculated.toAmount(),
                        status = it.status.orEmpty(),
                        bonusStrategyEnabled = it.bonusStrategyEnabled == true,
                        precalculated = precalculatedPrice.toAmount()
                    )
                },
                promocodeList = cartResponse.promocodes.orEmpty().map {
                    // The arguments are positional: the promocode string first, then its text,
                    // each empty when absent.
                    CartPromocodeModel(
                        it.promocode.orEmpty(),
                        it.text.orEmpty()
                    )
                },
                deliveryThresholds = cartResponse.deliveryThresholds?.let {
                    // Each threshold is scaled by precisionFactor, and a missing one becomes zero
                    // rather than null.
                    CartDeliveryThresholdsModel(
                        courier = it.courier.toAmount(),
                        store = it.store.toAmount(),
                        pos = it.pos.toAmount(),
                        free = it.free.toAmount()
                    )
                },
                giftCards = cartResponse.giftCards.orEmpty().map { response ->
                    CartGiftCardModel(
                        token = response.card?.token.orEmpty(),
                        cardNumber = response.card?.cardNumber.orEmpty(),
                        type = CartCertificateType.values()
                            .find {
                                // If the nested card object is missing, token and number become
                                // empty, type becomes UNKNOWN and sum becomes zero. appliedSum and
                                // use still come from the outer gift-card item.
                                it.nameFromApi.lowercase() == response.card?.type?.lowercase()
                            } ?: CartCertificateType.UNKNOWN,
                        sum = response.card?.sum.toAmount(),
                        appliedSum = response.appliedSum.toAmount(),
                        use = response.use == true,
                        activationStatus = CartValidityStatus.values().find {
                            // validTo and validFrom are kept as the raw strings from the response;
                            // no date parsing happens for gift cards.
                            it.nameFromApi.lowercase() == response.card?.activationStatus?.lowercase()
                        } ?: CartValidityStatus.UNKNOWN,
                        validTo = response.card?.validTo.orEmpty(),
                        validFrom = response.card?.validFrom.orEmpty()
                    )
                },
                maxGiftCardQuantity = cartResponse.maxGiftCardQuantity,
                availablePromocodes = cartResponse.availablePromocodes.orEmpty().map { response ->
                    CartAvailablePromocodesModel(
                        id = response.id.orEmpty(),
                        promocode = response.promocode.orEmpty(),
                        text = response.text.orEmpty(),
                        totalDiscount = response.totalDiscount.toAmount(),
                        end = response.end.orEmpty(),
                        expireDateWithTimeZone = runCatching {
                            // An absent or unparseable timestamp gives null, and the exception
                            // does not stop the rest of the cart from being mapped. The plain end
                            // string is kept separately and is never parsed.
                            response.endWithTheTimeZone?.let { dateFormat.parse(it) }
                        }.getOrNull(),
                        remainingApplyCount = response.remainingApplyCount.orZeroInt(),
                    )
                }
            )
        }

        // The delivery subtree is null when the response has no delivery block. Every boolean in
        // it is false unless the response sends true.
        val deliveryModel = source.delivery?.let { delivery ->
            CartDeliveryModel(
                available = delivery.available == true,
                hasType = delivery.hasType == true,
                hasRecipientInfo = delivery.hasRecipientInfo == true,
                type = CartDeliveryMethod.values().find { type ->
                    type.nameFromApi.lowercase() == delivery.type?.lowercase()
                } ?: CartDeliveryMethod.UNKNOWN,
                pointOfService = delivery.pointOfService?.let {
                    // Each nested block of the pickup point (info, payment, geo, work, delivery)
                    // stays null when absent. Its type and kind fall back to UNKNOWN when no enum
                    // constant matches.
                    CartPointOfServiceModel(
                        code = it.code.orEmpty(),
                        erpId = it.erpId.orEmpty(),
                        type = CartPickupPointType.values().find { type ->
                            type.nameFromApi.lowercase() == it.type?.lowercase()
                        } ?: CartPickupPointType.UNKNOWN,
                        name = it.name.orEmpty(),
                        isActive = it.isActive == true,
                        info = it.info?.let { info ->
                            CartPointOfServiceInfoModel(
                                privateName = info.privateName.orEmpty(),
                                kind = ShopType2.values().find { type ->
                                    type.nameFromApi.lowercase() == info.kind?.lowercase()
                                } ?: ShopType2.UNKNOWN,
                                route = info.route.orEmpty(),
                                hasInstore = info.hasInstore == true,
                                storageDays = info.storageDays.orZeroInt(),
                                hasExpress = info.hasExpress == true,
                                hasPostomat = info.hasPostomat == true,
                                hasPartialCheckout = info.hasPartialCheckout == true,
                                hasFitting = info.hasFitting == true,
                                hasPickupZone = info.hasPickupZone == true,
                                hasEQueue = info.hasEQueue == true,
                                acceptBulky = info.acceptBulky == true,
                                acceptRefund = info.acceptRefund == true,
                                hasGrooming = info.hasGrooming == true,
                                hasVetPharmacy = info.hasVetPharmacy == true,
                                currency = mapCurrency(info.currency),
                                additionalInfoOne = info.additionalInfoOne.orEmpty(),
                                additionalInfoOneStoreEnabled = info.additionalInfoOneStoreEnabled == true,
                                additionalInfoTwo = info.additionalInfoTwo.orEmpty(),
                                additionalInfoTwoStoreEnabled = info.additionalInfoTwoStoreEnabled == true,
                                fixedAssemblyIntervalMinutes = info.fixedAssemblyIntervalMinutes
                            )
                        },
                        payment = it.payment?.let { payment ->
                            CartPointOfServicePaymentModel(
                                offline = payment.offline.orEmpty().map {
                                    // Each offline payment code maps to a PaymentType, and
                                    // unrecognised codes become UNKNOWN. The list length is
                                    // preserved, so several UNKNOWN entries can appear side by
                                    // side.
                                    parsePaymentMethod(it)
                                },
                                online = payment.online.orEmpty().map {
                                    // Online codes are parsed the same way as the offline ones
                                    // above, and order is kept.
                                    parsePaymentMethod(it)
                                }
                            )
                        },
                        geo = it.geo?.let { geo ->
                            CartPointOfServiceGeoModel(
                                id = geo.id.orZeroInt(),
                                country = geo.country.orEmpty(),
                                iso = geo.iso.orEmpty(),
                                isoName = geo.isoName.orEmpty(),
                                cityName = geo.cityName.orEmpty(),
                                address = geo.address?.let { address ->
                                    CartPointOfServiceGeoAddressModel(
                                        street = address.street.orEmpty(),
                                        house = address.house.orEmpty(),
                                        housing = address.housing.orEmpty(),
                                        subBuilding = address.subBuilding.orEmpty(),
                                        entrance = address.entrance.orEmpty(),
                                        floor = address.floor,
                                        apartment = address.apartment.orEmpty()
                                    )
                                },
                                position = geo.position?.let { position ->
                                    CartPointOfServiceGeoPositionModel(
                                        BonusEnterNumbers.unboxOrZero(position.lat),
                                        BonusEnterNumbers.unboxOrZero(position.lon)
                                    )
                                },
                                metro = geo.metro.orEmpty().filterNotNull().map { metro ->
                                    CartPointOfServiceGeoMetroModel(
                                        name = metro.name.orEmpty(),
                                        line = metro.line?.let { line ->
                                            CartPointOfServiceGeoMetroLineModel(
                                                name = line.name.orEmpty(),
                                                color = line.color.orEmpty()
                                            )
                                        }
                                    )
                                },
                                deliveryZoneCode = geo.deliveryZoneCode.orEmpty()
                            )
                        },
                        work = it.work?.let { work ->
                            CartPointOfServiceWorkModel(
                                description = work.description.orEmpty(),
                                open = work.open.mapWorkTime(),
                                close = work.close.mapWorkTime()
                            )
                        },
                        timeZone = it.timeZone.orEmpty(),
                        storeWarehouseCode = it.storeWarehouseCode.orEmpty(),
                        delivery = it.delivery?.let { orderDelivery ->
                            CartPointOfServiceDeliveryModel(
                                cost = orderDelivery.cost.toAmount(),
                                overCost = orderDelivery.overCost.toAmount(),
                                days = orderDelivery.days.orZeroInt(),
                                threshold = orderDelivery.threshold.toAmount(),
                                deadline = orderDelivery.deadline.orEmpty()
                            )
                        }
                    )
                },
                address = delivery.address?.let {
                    // The coordinates and text fields of the courier address are copied one by
                    // one. Missing strings become empty, and privateProperty is true only when the
                    // response says so.
                    CartDeliveryAddressModel(
                        point = it.point?.let { point ->
                            CartDeliveryAddressPointModel(
                                BonusEnterNumbers.unboxOrZero(point.lat),
                                BonusEnterNumbers.unboxOrZero(point.lon)
                            )
                        },
                        city = it.city.orEmpty(),
                        street = it.street.orEmpty(),
                        house = it.house.orEmpty(),
                        flat = it.flat.orEmpty(),
                        porch = it.porch.orEmpty(),
                        floor = it.floor.orEmpty(),
                        additionalInformation = it.additionalInformation.orEmpty(),
                        code = it.code.orEmpty(),
                        privateProperty = it.privateProperty == true
                    )
                },
                altType = parseAltType(delivery.altType),
                requireFullName = delivery.requireFullName == true,
                unavailableReasons = delivery.unavailableReasons.orEmpty().map { response ->
                    CartDeliveryUnavailableReasonsModel(
                        source = parseSource(response.source),
                        method = parseDeliveryMethod(response.method),
                        reason = response.reason.orEmpty(),
                        additionalReasons = response.additionalReasons.orEmpty().map {
                            // Each additional reason becomes a key and value pair, with a missing
                            // key or value replaced by an empty string.
                            CartAdditionalReasonsModel(it.key.orEmpty(), it.value.orEmpty())
                        },
                        products = response.products.orEmpty().map {
                            // The arguments are positional: product id, SKU id and the
                            // product-level reason.
                            CartUnavailableReasonsProductsModel(
                                it.id.orEmpty(),
                                it.skuId.orEmpty(),
                                it.reason.orEmpty()
                            )
                        },
                        isPrimary = response.isPrimary == true
                    )
                },
                instorePrepaymentThreshold = delivery.instorePrepaymentThreshold.toAmount(),
                deliveries = delivery.deliveries.orEmpty().map { response ->
                    CartDeliveriesModel(
                        altDeliveryType = parseAltType(response.altDeliveryType),
                        deliveryAvailable = response.deliveryAvailable == true,
                        deliveryPrice = response.deliveryPrice.toAmount(),
                        prices = mapPrices(response.prices),
                        timeZone = response.timeZone.orEmpty(),
                        unavailableEntries = response.unavailableEntries.orEmpty().map {
                            // This builds the same model that mapDeliveryEntries produces, written
                            // out inline for the unavailable entries of each delivery.
                            CartDeliveryEntriesModel(
                                product = mapProduct(it.product),
                                quantity = it.quantity.orZeroInt(),
                                prices = mapProductPrices(it.prices),
                                lastStock = it.lastStock == true
                            )
                        },
                        variants = response.variants?.map {
                            // Unlike most lists here, a missing variants list stays null instead
                            // of becoming an empty list. Each variant's prices pass through
                            // mapPrices, so they are scaled and null when absent.
                            CartDeliveryVariantsModel(
                                key = it.key.orEmpty(),
                                enabled = it.enabled == true,
                                deliveryMethod = parseDeliveryMethod(it.deliveryMethod),
                                source = parseSource(it.source),
                                prices = mapPrices(it.prices),
                                payment = it.payment?.let {
                                    // A missing selected method or tariff parses to UNKNOWN rather
                                    // than null.
                                    val selected = parsePaymentMethod(it.selected)
                                    val selectedTariff = parseTariff(it.selectedTariff)
                                    // This holds the payment codes the response lists directly as
                                    // available.
                                    val availableFromResponse = it.available.orEmpty()
                                    // Terms that carry at least one error contribute their payment
                                    // method code. Terms with a null or empty error list and terms
                                    // without a code add nothing.
                                    val availableFromTerms = it.terms
                                        .orEmpty()
                                        .filter { it.errors.orEmpty().isNotEmpty() }
                                        .mapNotNull { it.paymentMethod }
                                    // The concatenation keeps order and duplicates: codes from the
                                    // response come first, then codes from the terms, and each one
                                    // is parsed afterwards. Example: available ["card"] plus terms
                                    // [cash with errors ["e"], sbp with no errors] gives ["card",
                                    // "cash"], which becomes two PaymentType values.
                                    val available = (
                                        availableFromResponse + availableFromTerms
                                        ).map { parsePaymentMethod(it) }
                                    // The terms field below maps every term, including the
                                    // error-free ones that did not feed the available list.
                                    CartPaymentMethodsModel(
                                        selected = selected,
                                        selectedTariff = selectedTariff,
                                        available = available,
                                        terms = it.terms.orEmpty().map {
                                            // Both thresholds become zero when absent and are then
                                            // divided by precisionFactor. Each error string is
                                            // handed to CartResultMapper.parseCartType.
                                            CartPaymentMethodsTermsModel(
                                                paymentType = parsePaymentMethod(it.paymentMethod),
                                                minThreshold = it.minThreshold.orZero().toAmount(),
                                                maxThreshold = it.maxThreshold.orZero().toAmount(),
                                                errors = it.errors.orEmpty().map { CartResultMapper.parseCartType(it) },
                                                tariffs = it.tariffs.orEmpty().map {
                                                    // Each calculation is scaled by precisionFactor and
                                                    // copied into a new ArrayList, keeping the response
                                                    // order.
                                                    CartPaymentTermsTariffsModel(
                                                        tariff = parseTariff(it.tariff),
                                                        calculations = ArrayList(it.calculations.orEmpty().map { it.toAmount() })
                                                    )
                                                }
                                            )
                                        },
                                        methods = it.methods.orEmpty().map {
                                            // quickItemsCount is passed through as received. The
                                            // flags are false unless the response sends true, and
                                            // the reason strings go through
                                            // CartResultMapper.parseCartType.
                                            CartPaymentMethodModel(
                                                paymentType = parsePaymentMethod(it.code),
                                                isActive = it.active == true,
                                                isAvailable = it.available == true,
                                                quickItemsCount = it.quickItemsCount,
                                                unavailableReasons = it.unavailableReasons.orEmpty().map { CartResultMapper.parseCartType(it) },
                                                tariffs = it.tariffs.orEmpty().map {
                                                    // A tariff's thresholds and payment amount are
                                                    // scaled by precisionFactor, and a missing one
                                                    // becomes zero.
                                                    CartPaymentMethodTariffModel(
                                                        tariff = parseTariff(it.tariff),
                                                        isActive = it.active == true,
                                                        isAvailable = it.available == true,
                                                        minThreshold = it.minThreshold.toAmount(),
                                                        maxThreshold = it.maxThreshold.toAmount(),
                                                        unavailableReasons = it.unavailableReasons.orEmpty().map { CartResultMapper.parseCartType(it) },
                                                        paymentAmount = it.paymentAmount.toAmount()
                                                    )
                                                }
                                            )
                                        }
                                    )
                                },
                                entries = mapDeliveryEntries(it.entries),
                                intervals = it.intervals?.let {
                                    // Delivery intervals come in two shapes: an optional selected
                                    // slot and a flat list of available slots built from per-day
                                    // groups.
                                    CartIntervalsModel(
                                        selected = it.selected
                                            ?.takeIf { it.date != null }
                                            ?.let {
                                                // A selected slot is kept only when its date is
                                                // present, which is why date!! cannot throw here.
                                                // from becomes "00:00" when the slot time exists but
                                                // its from is missing or empty, and stays null when
                                                // the whole time block is missing.
                                                CartIntervalsItemModel(
                                                    date = it.date!!,
                                                    from = it.time?.let { time ->
                                                        time.from.orEmpty().ifEmpty {
                                                            "00:00"
                                                        }
                                                    },
                                                    to = it.time?.to,
                                                    deliveryMethod = parseDeliveryMethod(it.time?.deliveryMethod),
                                                    deliveryFee = it.time?.deliveryFee.toAmount(),
                                                    warehouse = it.time?.warehouse.orEmpty(),
                                                    storageDate = it.storageDate,
                                                    intervalType = parseIntervalType(it.time?.intervalType)
                                                )
                                            },
                                        available = it.available.orEmpty().map { available ->
                                            if (available == null)
                                                // A null day adds nothing to the flattened list.
                                                emptyList()
                                            else
                                                available.date?.let {
                                                    // This collects one item per time slot of the
                                                    // current day, each carrying that day's date.
                                                    val times = mutableListOf<CartIntervalsItemModel>()
                                                    // For each slot, a missing or empty from becomes
                                                    // "00:00", to is copied as is (possibly null), and
                                                    // storageDate is always null.
                                                    available.time?.forEach {
                                                        // The slot's fee is scaled, and its method and
                                                        // interval type are parsed, falling back to UNKNOWN.
                                                        times.add(
                                                            CartIntervalsItemModel(
                                                                date = available.date.orEmpty(),
                                                                from = it.from.orEmpty().ifEmpty{
                                                                    "00:00"
                                                                },
                                                                to = it.to,
                                                                deliveryMethod = parseDeliveryMethod(it.deliveryMethod),
                                                                deliveryFee = it.deliveryFee.toAmount(),
                                                                warehouse = it.warehouse.orEmpty(),
                                                                storageDate = null,
                                                                intervalType = parseIntervalType(it.intervalType)
                                                            )
                                                        )
                                                    }
                                                    // A day with a date but no slots still produces
                                                    // exactly one placeholder item: from "00:00", no end
                                                    // time, the PICKUP_STORE method, zero fee and
                                                    // UNKNOWN interval type.
                                                    if (available.time.isNullOrEmpty()) {
                                                        // The placeholder's fields are fixed values and do
                                                        // not come from the response.
                                                        times.add(
                                                            CartIntervalsItemModel(
                                                                date = available.date.orEmpty(),
                                                                from = "00:00",
                                                                to = null,
                                                                deliveryMethod = CartDeliveryType.PICKUP_STORE,
                                                                deliveryFee = BigDecimal.ZERO,
                                                                warehouse = "",
                                                                storageDate = null,
                                                                intervalType = FulfillmentType.UNKNOWN
                                                            )
                                                        )
                                                    }
                                                    // A day with a null date yields null here, which
                                                    // orEmpty turns into an empty list. Example: days
                                                    // [d1 with slots a and b, d2 with no slots, null]
                                                    // flatten to three items: d1/a, d1/b and the d2
                                                    // placeholder.
                                                    times
                                                }.orEmpty()
                                        }.flatten()
                                    )
                                },
                                warehouseMessage = it.warehouseMessage
                                    ?.takeIf {
                                        // The message is built only when both the warehouse code
                                        // and the text are present. Otherwise warehouseMessage is
                                        // null.
                                        it.warehouseCode != null && it.message != null
                                    }?.let {
                                        // The filter just above already guaranteed both values, so
                                        // requireNotNull cannot throw here.
                                        CartWarehouseMessageModel(
                                            requireNotNull(it.warehouseCode),
                                            requireNotNull(it.message)
                                        )
                                    }
                            )
                        }
                    )
                },
                recipientInfo = delivery.recipientInfo?.let {
                    // Missing recipient strings become empty, and the email subscription flag is
                    // false unless it is explicitly true.
                    CartRecipientInfoModel(
                        name = it.name.orEmpty(),
                        phoneNumber = it.phoneNumber.orEmpty(),
                        email = it.email.orEmpty(),
                        middleName = it.middleName.orEmpty(),
                        enableEmailSubscription = it.enableEmailSubscription == true
                    )
                },
                betterVariant = delivery.betterVariant
                    ?.takeIf { it.id != null }
                    ?.let {
                        // The takeIf above guarantees the id is non-null, so requireNotNull only
                        // narrows the type. A missing title becomes an empty string.
                        CartBetterVariantModel(
                            id = requireNotNull(it.id),
                            title = it.title.orEmpty(),
                            distance = LongUtils.toLongOrZero(it.distance)
                        )
                    },
                superExpressAssemblyHours = delivery.superExpressAssemblyHours
            )
        }

        // The root model combines the mapped cart and delivery with the top-level blocks. Errors
        // and the operation result are handed to CartResultMapper's companion functions.
        return CartRootModel(
            cart = cart,
            delivery = deliveryModel,
            cartHash = source.cartHash.orEmpty(),
            promotions = source.promotions.orEmpty().map {
                // Each promotion keeps its url and title, empty when absent, and is active only
                // when explicitly true.
                CartPromotionsModel(
                    url = it.url.orEmpty(),
                    active = it.active == true,
                    title = it.title.orEmpty()
                )
            },
            entries = mapEntries(source.entries),
            prices = mapPrices(source.prices),
            operationResultInfo = CartResultMapper.mapOperationResult(source.operationResultInfo),
            errors = CartResultMapper.mapErrors(source.errors),
            labels = source.labels.orEmpty().map {
                // These labels are the response's top-level labels, each tied to a SKU id. They
                // are separate from the per-entry labels built in mapEntries.
                CartDeliveryLabelsModel(
                    skuId = it.skuId.orEmpty(),
                    name = it.name.orEmpty(),
                    title = it.title.orEmpty()
                )
            },
            expressInfo = mapExpressInfo(source.expressInfo)
        )
    }

    /**
     * Maps delivery entries on their own, with the same fields as the inline unavailable-entries
     * mapping in mapCart. A null list gives an empty list. Product and price amounts use the
     * precisionFactor and currency left by the last mapCart call.
     */
    fun mapDeliveryEntries(entries: List<CartDeliveryEntriesResponse>?) =
        entries.orEmpty().map { response ->
            CartDeliveryEntriesModel(
                product = mapProduct(response.product),
                quantity = response.quantity.orZeroInt(),
                prices = mapProductPrices(response.prices),
                lastStock = response.lastStock == true
            )
        }

    /**
     * Maps cart line items; a null list gives an empty list. Every nested amount is scaled through
     * toAmount, and every product takes its currency from the shared field. The results are only
     * consistent when mapCart for the same response runs first.
     */
    fun mapEntries(entries: List<CartEntriesResponse>?) =
        entries.orEmpty().map { response ->
            CartEntriesModel(
                product = mapProduct(response.product),
                prices = mapProductPrices(response.prices),
                quantity = response.quantity.orZeroInt(),
                maxQuantityInOrder = response.maxQuantityInOrder.orZeroInt(),
                minQuantityInOrder = response.minQuantityInOrder,
                availability = VisibilityMode.values().find {
                    // An availability value that does not match any constant becomes
                    // VisibilityMode.UNKNOWN.
                    it.nameFromApi.lowercase() == response.availability?.lowercase()
                } ?: VisibilityMode.UNKNOWN,
                expressQuantity = response.expressQuantity.orZeroInt(),
                postponed = response.postponed == true,
                pricePerItem = response.pricePerItem.orEmpty().map {
                    // Each quantity tier keeps its count, a scaled price and a promo type. The
                    // promo type falls back to UNKNOWN when no constant matches.
                    CartPricePerItemModel(
                        count = it.count.orZeroInt(),
                        price = it.price.toAmount(),
                        promoType = CartShipmentType.values().find { type ->
                            type.nameFromApi.lowercase() == it.promoType?.lowercase()
                        } ?: CartShipmentType.UNKNOWN
                    )
                },
                box = response.box?.let {
                    // The box price is divided by precisionFactor. discountPercent is a plain
                    // percentage and is not scaled.
                    CartBoxModel(
                        countInOneBox = it.countInOneBox.orZeroInt(),
                        pricePerItem = it.pricePerItem.toAmount(),
                        discountPercent = FloatUtils.orZero(it.discountPercent)
                    )
                },
                weight = BonusEnterNumbers.unboxOrZero(response.weight),
                isFromMarketplace = response.isFromMarketplace == true,
                labels = response.labels.orEmpty().map {
                    // Unlike the root labels, these carry a type, a view and an optional colour
                    // triple. The colour arguments are positional: text, background, border.
                    CartLabelsModel(
                        name = it.name.orEmpty(),
                        type = CartLabelType.values().find { type ->
                            type.nameFromApi.lowercase() == it.type?.lowercase()
                        } ?: CartLabelType.UNKNOWN,
                        view = it.view.orEmpty(),
                        standard = it.standard == true,
                        title = it.title.orEmpty(),
                        value = it.value.orEmpty(),
                        color = it.color?.let { color ->
                            CartColorModel(
                                color.text.orEmpty(),
                                color.background.orEmpty(),
                                color.border.orEmpty()
                            )
                        }
                    )
                },
                availableOffline = response.availableOffline == true,
                nearestDeliveryDate = response.nearestDeliveryDate?.date
                    ?.let {
                        // The nearest-date model is created only when a date exists. Its method is
                        // read again from the response and becomes UNKNOWN when missing.
                        CartNearestDeliveryDateModel(
                            date = it,
                            method = parseDeliveryMethod(response.nearestDeliveryDate?.method)
                        )
                    },
                isOutOfStock = response.isOutOfStock == true,
                appliedVoucherCode = response.appliedVoucherCode.orEmpty(),
                bestPromocode = response.bestPromocode?.let {
                    // The promo price is scaled by precisionFactor, and a missing promo code
                    // becomes an empty string.
                    CartBestPromocodeModel(
                        promoCode = it.promoCode.orEmpty(),
                        priceWithPromoCode = it.priceWithPromoCode.toAmount(),
                    )
                },
                signs = response.signs.orEmpty().filterNotNull(),
                sapUid = response.sapUid.orEmpty(),
            )
        }

    /**
     * Returns null for a missing express block. Otherwise it returns an availability status,
     * UNKNOWN when unmatched, and a threshold scaled by precisionFactor.
     */
    fun mapExpressInfo(response: CartExpressInfoResponse?): CartExpressInfo? {
        if (response == null) {
            return null
        }
        return CartExpressInfo(
            availability = CartAvailabilityStatus.values().find {
                // The match is case-insensitive against nameFromApi, the same rule used by the
                // enum lookups elsewhere in this mapper.
                it.nameFromApi.lowercase() == response.availability?.lowercase()
            } ?: CartAvailabilityStatus.UNKNOWN,
            threshold = response.threshold.toAmount()
        )
    }

    /**
     * A null amount becomes zero, then it is divided exactly by the shared divisor. Example: with
     * a precisionFactor of 100, 12345 gives 123.45 and null gives 0. Dividing by a power of ten
     * always ends, so divide needs no rounding mode.
     */
    fun BigDecimal?.toAmount() = orZero().divide(precisionFactor)

    /**
     * Returns null when there is no currency. Otherwise a missing code becomes "RUB" and a missing
     * precision becomes 0.
     */
    fun mapCurrency(response: CartCurrencyResponse?) =
        response?.let { CartCurrencyModel(it.code ?: "RUB", it.precision.orZeroInt()) }

    /**
     * Returns null for a missing prices block; otherwise every amount in it is divided by
     * precisionFactor.
     */
    fun mapPrices(response: CartPricesResponse?): CartPricesModel? {
        return response?.let {
            CartPricesModel(
                cross = it.cross.toAmount(),
                total = it.total.toAmount(),
                discountBase = it.discountBase.toAmount(),
                discountVoucher = it.discountVoucher.toAmount(),
                discountVouchers = it.discountVouchers.orEmpty().map {
                    // Each voucher keeps its promocode, empty when absent, and a scaled discount.
                    CartVoucherModel(
                        promoCode = it.promoCode.orEmpty(),
                        discount = it.discount.toAmount()
                    )
                },
                discountCumulative = it.discountCumulative.toAmount(),
                discountTotal = it.discountTotal.toAmount(),
                bonuses = it.bonuses.toAmount(),
                donation = it.donation.toAmount(),
                giftCards = it.giftCards.toAmount(),
                certificates = it.certificates.toAmount(),
                delivery = it.delivery.toAmount(),
                precalculated = it.precalculated.toAmount(),
                serviceFee = it.serviceFee.toAmount()
            )
        }

    }

    /**
     * Returns null for a missing product. The product's currency comes from the shared currency
     * field set by mapCart, not from the product response. Products mapped before any mapCart call
     * therefore get a null currency.
     */
    fun mapProduct(response: CartProductsResponse?): CartProductModel? =
        response?.let {
            CartProductModel(
                id = it.id.orEmpty(),
                parentId = it.parentId.orEmpty(),
                code = it.code.orEmpty(),
                skuId = it.skuId.orEmpty(),
                vendorId = it.vendorId.orEmpty(),
                name = it.name.orEmpty(),
                image = it.images?.let { image ->
                    CartProductMediaModel(
                        type = ProductMediaType.values().find {
                            // An unmatched or missing media type becomes UNKNOWN. The three image
                            // URLs default to empty strings.
                            it.nameFromApi.lowercase() == image.type.orEmpty().lowercase()
                        } ?: ProductMediaType.UNKNOWN,
                        original = image.original.orEmpty(),
                        web = image.web.orEmpty(),
                        thumbnail = image.thumbnail.orEmpty(),
                    )
                },
                info = CartProductInfoModel(
                    currency = mapCurrency(currency)
                ),
                brand = it.brand?.let { brand ->
                    CartBrandModel(
                        id = brand.id.orEmpty(),
                        name = brand.name.orEmpty(),
                    )
                },
                categoryIds = it.categoryIds.orEmpty(),
                primaryCategoryName = it.primaryCategoryName.orEmpty(),
                rating = BonusEnterNumbers.unboxOrZero(it.rating),
                reviews = it.reviews.orZeroInt(),
                sapUid = it.sapUid.orEmpty()
            )
        }

    /**
     * Returns null for missing prices. cross, total and discount are scaled by precisionFactor,
     * while discountPercent stays a plain integer.
     */
    fun mapProductPrices(response: CartProductPricesResponse?) =
        response?.let {
            CartProductPricesModel(
                cross = it.cross.toAmount(),
                total = it.total.toAmount(),
                discount = it.discount.toAmount(),
                discountPercent = it.discountPercent.orZeroInt(),
                isPersonalPriceApplied = it.isPersonalPriceApplied == true,
            )
        }

    /**
     * These helpers read no instance state, so they can be called without a mapper instance and
     * give the same result for the same input.
     */
    companion object {

        /**
         * Each parser returns the first constant whose nameFromApi equals the input ignoring case.
         * A null or unmatched input returns that enum's UNKNOWN constant.
         */
        fun parseAltType(value: String?) =
            DeliveryMethod2.values().find { type -> type.nameFromApi.lowercase() == value?.lowercase() } ?: DeliveryMethod2.UNKNOWN

        /**
         * This parser is used for variants, intervals, unavailable reasons and nearest delivery
         * dates.
         */
        fun parseDeliveryMethod(value: String?) =
            CartDeliveryType.values().find { type -> type.nameFromApi.lowercase() == value?.lowercase() } ?: CartDeliveryType.UNKNOWN

        /**
         * A stock source that is missing or unmatched becomes CartStockSourceType.UNKNOWN.
         */
        fun parseSource(value: String?) =
            CartStockSourceType.values().find { type -> type.nameFromApi.lowercase() == value?.lowercase() } ?: CartStockSourceType.UNKNOWN

        /**
         * Interval placeholders built in mapCart set FulfillmentType.UNKNOWN directly, without
         * going through this parser.
         */
        fun parseIntervalType(value: String?) =
            FulfillmentType.values().find { type -> type.nameFromApi.lowercase() == value?.lowercase() } ?: FulfillmentType.UNKNOWN

        /**
         * A missing selected tariff parses to CartTariff.UNKNOWN rather than null.
         */
        fun parseTariff(value: String?) =
            CartTariff.values().find { type -> type.nameFromApi.lowercase() == value?.lowercase() } ?: CartTariff.UNKNOWN

        /**
         * Payment codes from pickup points, variants, terms and methods all go through this
         * parser, so an unknown code anywhere becomes PaymentType.UNKNOWN.
         */
        fun parsePaymentMethod(value: String?) =
            PaymentType.values().find { type -> type.nameFromApi.lowercase() == value?.lowercase() } ?: PaymentType.UNKNOWN

        /**
         * A null receiver gives null. Otherwise each time component is copied as a string, with
         * missing parts turned into empty strings, and no parsing or validation takes place.
         */
        fun CartPointOfServiceWorkWorkTimeResponse?.mapWorkTime() =
            this?.let {
                CartPointOfServiceWorkTimeModel(
                    offset = it.offset.orEmpty(),
                    nano = it.nano.orEmpty(),
                    hour = it.hour.orEmpty(),
                    minute = it.minute.orEmpty(),
                    second = it.second.orEmpty(),
                )
            }
    }
}
