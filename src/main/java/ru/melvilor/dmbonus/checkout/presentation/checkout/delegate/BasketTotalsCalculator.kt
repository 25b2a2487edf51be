package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import java.math.BigDecimal
import ru.melvilor.dmbonus.basket.api.AmountWithType
import ru.melvilor.dmbonus.basket.api.BasketSummary
import ru.melvilor.dmbonus.basket.api.VoucherDiscount2
import ru.melvilor.dmbonus.basket.mappers.BasketTotalMapper
import ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.utils.DpRectPresets

class BasketTotalsCalculator(
    val basketTotalMapper: BasketTotalMapper,
    val basketLoyaltyCardInteractor: BasketLoyaltyCardInteractor,
    feature: FeatureFlagManager
) {
    /**
     * The flag is read on first access only and then cached for this instance.
     */
    val serviceFeeEnabled: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.ServiceFee)

    /**
     * Builds the totals rows for one delivery, passing all group deliveries into the same summary.
     */
    fun calculateTotals(
        checkoutModel: CheckoutModel,
        allGroupDeliveries: List<BasketDelivery>,
        delivery: BasketDelivery
    ): ArrayList<Any> {
        val total = checkoutModel.total
        val discounts = checkoutModel.discounts
        val prices = checkoutModel.prices
        // Counts units, not lines: two items with quantities 2 and 3 give 5.
        val goodsCount = checkoutModel.items.fold(0) { acc, item -> acc + item.quantity }
        val oldTotalPrice = prices?.oldTotalPrice
        val bonuses = checkoutModel.bonus
        val weight = checkoutModel.weight
        val isBonusStrategyEnabled = checkoutModel.bonusStrategyEnabled
        val isExpressDelivery = basketLoyaltyCardInteractor.basketUserInputRepository.isExpressDelivery
        // Going through toString keeps the value's printed digits in the BigDecimal.
        val vouchersDiscounts = checkoutModel.appliedVouchers.map { voucher ->
            VoucherDiscount2(voucher.promoCode, BigDecimal(voucher.totalDiscount.toString()))
        }
        val giftCardDiscount = discounts?.giftCardDiscount.orZero()
        val certificateDiscount = discounts?.certificateDiscount.orZero()
        val bonusCardDiscount = discounts?.bonusCardDiscount.orZero()
        val donationPrice = AmountWithType(discounts?.donationPrice.orZero(), AmountWithType.PaymentType.DefaultPaymentType)
        val promotionTotal = prices?.promotionTotal.orZero()
        val cumulativeDiscount = prices?.cumulativeDiscount
        // With the flag off the fee stays null even when prices carry one.
        val serviceFee = if (serviceFeeEnabled.value && prices != null) prices.serviceFee else null
        // Arguments are positional, so their order must match the BasketSummary constructor.
        val total1 = BasketSummary(
            DpRectPresets.presetRect008,
            total,
            allGroupDeliveries,
            bonuses,
            delivery,
            weight,
            isBonusStrategyEnabled,
            goodsCount,
            oldTotalPrice,
            isExpressDelivery,
            vouchersDiscounts,
            giftCardDiscount,
            certificateDiscount,
            bonusCardDiscount,
            donationPrice,
            promotionTotal,
            null,
            null,
            cumulativeDiscount,
            true,
            serviceFee
        )
        return basketTotalMapper.buildTotalItems(total1)
    }
}
