/*
 * Turns the cart's delivery variants into checkout group models, one per variant, in the same
 * order. For each variant, the selected interval sets the fulfillment type. That type decides
 * whether pickup or courier intervals are built, and those intervals then supply the selected
 * datetime. Items, fees, payment methods and bank calculations are added to the same model. A
 * lazily obtained feature flag, read in two places, chooses between two payment mappings: one
 * built from the detailed method list, and one built from the available payment types plus their
 * terms.
 */
package ru.melvilor.dmbonus.domain.cartCheckout.mapper

import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.cart.ext.isFastDelivery
import ru.melvilor.dmbonus.domain.cart.ext.isPickupType
import ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryType
import ru.melvilor.dmbonus.domain.cart.model.CartTariff
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.commons.VoucherDiscount
import ru.melvilor.dmbonus.domain.legacy.model.goods.BankCalculations
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel
import ru.melvilor.dmbonus.domain.payment.basket.PaymentMethodDetails
import ru.melvilor.dmbonus.domain.payment.basket.PaymentMethodTariff
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.basket.GroupDeliveryItem
import ru.melvilor.dmbonus.model.basket.GroupDeliveryPrices
import ru.melvilor.dmbonus.model.basket.InstoreInterval
import ru.melvilor.dmbonus.model.payment.PaymentTariff
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate

/**
 * The conversion helpers are called on the CartResponseMapper and
 * CartCheckoutBackwardCompatibilityMapper types rather than on the constructor arguments. The flag
 * object is constructed with this mapper instance.
 */
class CheckoutGroupMapper(
    cartBackwardCompatibilityMapper: CartResponseMapper,
    cartCheckoutBackwardCompatibilityMapper: CartCheckoutBackwardCompatibilityMapper,
    @JvmField val featureFlags: FeatureFlagManager
) {
    /**
     * Both the payment-method mapping and the bank-calculation mapping read this through value, so
     * they consult the same lazily obtained flag. The cast throws if the flag invocation yields
     * something other than a Boolean.
     */
    private val paymentFeatureEnabled: Lazy<Boolean> = lazyDelegate {
        CartCheckoutDisplaySettingsFlag(this).invoke() as Boolean
    }

    /**
     * Joins a date and an hours:minutes time into a date-time string with zero seconds, e.g. date
     * D and time "10:00" give "DT10:00:00". A null or empty part on either side yields null, and
     * callers use that null to drop the interval.
     */
    private fun toDatetime(date: String?, time: String?): String? = if (date.isNullOrEmpty() || time.isNullOrEmpty()) {
        null
    } else {
        "${date}T${time}:00"
    }

    /**
     * Returns an empty list when deliveries or its variants are null.
     */
    fun buildDeliveryGroups(currency: String, deliveries: CartDeliveriesModel?): List<GroupDeliveryModel> {
        return deliveries?.variants?.map { variant ->
            val fullSelectedInterval = variant.intervals?.selected
            // The formatted string acts as the interval id and is compared against the formatted
            // available intervals to find the selection again.
            val deliverySelectedInterval = fullSelectedInterval?.formatInterval()
            // If the selected interval is missing or its method is UNKNOWN, the variant's own
            // delivery method is used, because null passes the takeIf and then hits the elvis.
            val fulfillmentType = fullSelectedInterval?.deliveryMethod
                .takeIf { it != CartDeliveryType.UNKNOWN } ?: variant.deliveryMethod
            val warehouse = fullSelectedInterval?.warehouse
            val storageDate = fullSelectedInterval?.storageDate
            val fullAvailableIntervals = variant.intervals?.available
            // Only available intervals whose own method is a pickup type are kept. Their datetime
            // uses the interval start time, so an interval with no date or no start is dropped.
            val instoreIntervals = if (fulfillmentType?.isPickupType == true) {
                fullAvailableIntervals.orEmpty().filter { it.deliveryMethod.isPickupType }.mapNotNull {
                    val datetime = toDatetime(it.date, it.from) ?: return@mapNotNull null
                    InstoreInterval(
                        id = it.formatInterval(),
                        datetime = datetime,
                        intervalType = CartCheckoutBackwardCompatibilityMapper.toIntervalType(it.intervalType),
                    )
                }
            } else {
                emptyList()
            }
            // All available intervals are considered here, with no filter on their method. The
            // datetime is pinned to midnight of the interval date, and the hours come separately
            // as from/to.
            val courierIntervals = if (fulfillmentType?.isFastDelivery == true) {
                fullAvailableIntervals.orEmpty().mapNotNull {
                    val datetime = toDatetime(it.date, "00:00") ?: return@mapNotNull null
                    // From and to lose a trailing ":00", so "10:00" becomes "10". A missing bound
                    // drops the whole interval, and a method that converts to null falls back to
                    // COURIER.
                    CourierInterval(
                        id = it.formatInterval(),
                        from = it.from?.removeSuffix(":00") ?: return@mapNotNull null,
                        to = it.to?.removeSuffix(":00") ?: return@mapNotNull null,
                        method = CartCheckoutBackwardCompatibilityMapper.toDeliveryMethod(it.deliveryMethod) ?: DeliveryMethod.COURIER,
                        warehouse = it.warehouse,
                        datetime = datetime,
                        deliveryCost = it.deliveryFee,
                        adjustedDate = it.date
                    )
                }
            } else {
                emptyList()
            }
            // The selected interval is looked up by id among the intervals just built. If nothing
            // matches, or the type is neither pickup nor fast delivery, the fallback is midnight
            // of the selected date. For example, a selected pickup on date D at 10:00 gives
            // "DT10:00:00", but an unmatched one gives "DT00:00:00".
            val selectedInterval = when {
                fulfillmentType.isPickupType -> {
                    instoreIntervals.find { it.id == deliverySelectedInterval }?.datetime
                }
                fulfillmentType.isFastDelivery -> {
                    courierIntervals.find { it.id == deliverySelectedInterval }?.datetime
                }
                else -> null
            } ?: toDatetime(fullSelectedInterval?.date, "00:00")
            // The fee comes from the matching available interval, not from the selected interval
            // object. It is null when the selection is absent from the available list.
            val deliveryFee = fullAvailableIntervals?.firstOrNull {
                it.formatInterval() == deliverySelectedInterval
            }?.deliveryFee
            val isAvailable = variant.enabled
            // Maps the variant source to the warehouse type.
            val warehouseType = CartCheckoutBackwardCompatibilityMapper.toWarehouseType(variant.source)
            // An item without a product gets an empty skuId, and a missing total becomes a zero
            // price in the given currency.
            val items = variant.entries.map {
                GroupDeliveryItem(
                    skuId = it.product?.skuId.orEmpty(),
                    last = it.lastStock,
                    quantity = it.quantity,
                    total = CartResponseMapper.toPrice(currency, it.prices?.total) ?: Price(BigDecimal.ZERO, currency),
                    oldTotalPrice = it.prices?.cross
                )
            }
            // Flag on: inactive methods are skipped entirely. Other unavailable methods stay in
            // the list with isAvailable false.
            val paymentMethods = if (paymentFeatureEnabled.value) {
                variant.payment?.methods?.filter { it.isActive }?.mapNotNull {
                    if (!it.isAvailable && (
                        it.paymentType == PaymentType.CARD ||
                            it.paymentType == PaymentType.QUICKPAY ||
                            it.paymentType == PaymentType.SBERPAY
                        )
                    ) {
                        // Unavailable card, QuickPay and SberPay methods are hidden
                        return@mapNotNull null
                    }
                    // Only active tariffs are mapped. The term field carries the method's
                    // quickItemsCount.
                    PaymentMethodDetails(
                        type = it.paymentType,
                        tariffs = it.tariffs.filter { it.isActive }.mapNotNull {
                            // UNKNOWN tariffs are removed, so the when below only reaches UNKNOWN
                            // in theory.
                            if (it.tariff == CartTariff.UNKNOWN) {
                                null
                            } else {
                                PaymentMethodTariff(
                                    name = when (it.tariff) {
                                        // Standard tariffs are kept but carry no name; only Mokka
                                        // tariffs get a named PaymentTariff.
                                        CartTariff.STANDARD, CartTariff.VANTA_STANDARD -> null
                                        CartTariff.MOKKA_FREE -> PaymentTariff.MOKKA_FREE
                                        CartTariff.MOKKA_PAID -> PaymentTariff.MOKKA_PAID
                                        CartTariff.UNKNOWN -> null
                                    },
                                    isAvailable = it.isAvailable,
                                    minThreshold = it.minThreshold.toDouble(),
                                    maxThreshold = it.maxThreshold.toDouble(),
                                    unavailableReasons = it.unavailableReasons.map { it.nameFromApi }
                                )
                            }
                        },
                        term = it.quickItemsCount,
                        isAvailable = it.isAvailable
                    )
                }.orEmpty()
            } else {
                // Flag disabled: built from the available payment types and their terms
                variant.payment?.available.orEmpty().map {
                    // Flag off: this yields one entry per available type. The Dolyame, Mokka and
                    // Vanta terms are looked up again for every type, and all other types get no
                    // term.
                    val dolyameTerm = variant.payment?.terms?.find { it.paymentType == PaymentType.DOLYAME }
                    val mokkaTerm = variant.payment?.terms?.find { it.paymentType == PaymentType.MOKKA }
                    val vantaTerm = variant.payment?.terms?.find { it.paymentType == PaymentType.VANTA }
                    val term = when (it) {
                        PaymentType.DOLYAME -> dolyameTerm
                        PaymentType.MOKKA -> mokkaTerm
                        PaymentType.VANTA -> vantaTerm
                        else -> null
                    }
                    // For Mokka only, the amount is the term's max threshold rendered through
                    // Double, so 15000 becomes "15000.0".
                    val mokkaAmount = if (it == PaymentType.MOKKA) {
                        mokkaTerm?.maxThreshold?.toDouble()?.toString()
                    } else {
                        null
                    }
                    val mokkaTariffs = if (it == PaymentType.MOKKA) {
                        mokkaTerm?.tariffs
                    } else {
                        null
                    }
                    // These flags test only that a tariff of that kind exists in the Mokka term,
                    // not whether it is active or available.
                    val mokkaFreeAvailable = mokkaTariffs?.firstOrNull { it.tariff == CartTariff.MOKKA_FREE } != null
                    val mokkaPaidAvailable = mokkaTariffs?.firstOrNull { it.tariff == CartTariff.MOKKA_PAID } != null
                    // Thresholds and unavailable reasons come from the matching term. The tariffs
                    // list is built only for Mokka and holds at most the free and paid entries.
                    PaymentMethodDetails(
                        type = it,
                        minThreshold = term?.minThreshold?.toDouble(),
                        maxThreshold = term?.maxThreshold?.toDouble(),
                        unavailableReasons = term?.errors?.map { it.nameFromApi },
                        amount = mokkaAmount,
                        tariffs = if (it == PaymentType.MOKKA) {
                            listOfNotNull(
                                if (mokkaFreeAvailable) PaymentMethodTariff(
                                    name = PaymentTariff.MOKKA_FREE
                                ) else null,
                                if (mokkaPaidAvailable) PaymentMethodTariff(
                                    name = PaymentTariff.MOKKA_PAID
                                ) else null
                            )
                        } else null
                    )
                }
            }
            // The selected method passes through unchanged. The selected tariff is kept only when
            // it is one of the two Mokka tariffs, and any other value becomes null.
            val selectedMethod = variant.payment?.selected
            val selectedTariff = when (variant.payment?.selectedTariff) {
                CartTariff.MOKKA_FREE -> PaymentTariff.MOKKA_FREE
                CartTariff.MOKKA_PAID -> PaymentTariff.MOKKA_PAID
                else -> null
            }
            // Flag on: each bank gets a one-element list holding the payment amount of one
            // specific tariff: STANDARD for Dolyame, MOKKA_PAID for Mokka, VANTA_STANDARD for
            // Vanta. A missing method, tariff or amount leaves that bank null.
            val calculations = if (paymentFeatureEnabled.value) {
                variant.payment?.methods.orEmpty().let { methods ->
                    BankCalculations(
                        dolyame = methods.find { it.paymentType == PaymentType.DOLYAME }?.tariffs
                            ?.find { it.tariff == CartTariff.STANDARD }
                            ?.paymentAmount?.let { listOf(it.toDouble()) },
                        mokka = methods.find { it.paymentType == PaymentType.MOKKA }?.tariffs
                            ?.find { it.tariff == CartTariff.MOKKA_PAID }
                            ?.paymentAmount?.let { listOf(it.toDouble()) },
                        vanta = methods.find { it.paymentType == PaymentType.VANTA }?.tariffs
                            ?.find { it.tariff == CartTariff.VANTA_STANDARD }
                            ?.paymentAmount?.let { listOf(it.toDouble()) }
                    )
                }
            } else {
                // Flag disabled: calculations are taken from the payment terms
                variant.payment?.terms?.let {
                    // Flag off: each bank's calculations list comes from the same tariff choice as
                    // above. Every element is cast to Number before conversion, so a non-numeric
                    // element throws ClassCastException. When terms is null, the whole result is
                    // null.
                    val dolyameTerms = it.find { it.paymentType == PaymentType.DOLYAME }?.tariffs
                        ?.find { it.tariff == CartTariff.STANDARD }?.calculations
                    val vantaTerm = it.find { it.paymentType == PaymentType.VANTA }?.tariffs
                        ?.find { it.tariff == CartTariff.VANTA_STANDARD }?.calculations
                    val paidTerm = it.find { it.paymentType == PaymentType.MOKKA }?.tariffs
                        ?.find { it.tariff == CartTariff.MOKKA_PAID }?.calculations
                    BankCalculations(
                        dolyame = dolyameTerms?.map { (it as Number).toDouble() },
                        vanta = vantaTerm?.map { (it as Number).toDouble() },
                        mokka = paidTerm?.map { (it as Number).toDouble() }
                    )
                }
            }
            // date and adjustedDate both carry the selected interval datetime. deliveryCost here is
            // the selected interval fee, while prices.serviceFee is the variant service fee.
            GroupDeliveryModel(
                enabled = isAvailable,
                type = warehouseType,
                date = selectedInterval,
                adjustedDate = selectedInterval,
                items = ArrayList(items),
                paymentMethods = paymentMethods,
                paymentMethod = selectedMethod,
                paymentTariff = selectedTariff,
                instoreIntervals = instoreIntervals,
                courierIntervals = courierIntervals,
                interval = deliverySelectedInterval,
                method = CartCheckoutBackwardCompatibilityMapper.toDeliveryMethod(fulfillmentType),
                warehouse = warehouse.orEmpty(),
                deliveryCost = CartResponseMapper.toPrice(currency, deliveryFee),
                promotionTotal = variant.prices?.discountBase,
                appliedBonusAmount = variant.prices?.bonuses,
                storageDate = storageDate,
                bankCalculationsIfSelected = calculations,
                warehouseMessage = variant.warehouseMessage?.let { it.message },
                prices = GroupDeliveryPrices(
                    totalPrice = CartResponseMapper.toPrice(currency, variant.prices?.total),
                    cumulativeDiscountData = CartResponseMapper.toPrice(currency, variant.prices?.discountCumulative),
                    voucherDiscounts = variant.prices?.discountVouchers?.map { VoucherDiscount(it.promoCode, it.discount, currency) },
                    serviceFee = CartResponseMapper.toPrice(currency, variant.prices?.serviceFee)
                ),
                key = variant.key
            )
        }.orEmpty()
    }
}
