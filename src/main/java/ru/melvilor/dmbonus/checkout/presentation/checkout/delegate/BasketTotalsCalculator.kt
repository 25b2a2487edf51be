/*
 * Builds the checkout totals block by reading totals, discounts, prices, bonuses and vouchers off
 * a CheckoutModel, packing them into a BasketSummary and letting BasketTotalMapper turn that into
 * list entries. createItems supplies the delivery from the loyalty card interactor's user input
 * repository and the model's own group deliveries. calculateTotals can also be called directly
 * with explicit deliveries. The service fee flag is read lazily, on first use.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import java.math.BigDecimal
import ru.melvilor.dmbonus.basket.api.AmountWithType
import ru.melvilor.dmbonus.basket.api.BasketSummary
import ru.melvilor.dmbonus.basket.api.VoucherDiscount2
import ru.melvilor.dmbonus.basket.mappers.BasketTotalMapper
import ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel
import com.melvilor.recycli.adapters.RecyclerItem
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
     * Lazy caches the flag on first access, during the first calculateTotals call, so later flag
     * changes are not seen by this instance.
     */
    val serviceFeeEnabled: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.ServiceFee)

    fun calculateTotals(
        checkoutModel: CheckoutModel,
        allGroupDeliveries: List<GroupDeliveryModel>,
        delivery: BasketDelivery
    ): ArrayList<Any> {
        val total = checkoutModel.total
        val discounts = checkoutModel.discounts
        val prices = checkoutModel.prices
        // Counts units, not lines: items with quantities 2 and 3 give 5, and an empty item list
        // gives 0.
        val goodsCount = checkoutModel.items.fold(0) { acc, item -> acc + item.quantity }
        val oldTotalPrice = prices?.oldTotalPrice
        val bonuses = checkoutModel.bonus
        val weight = checkoutModel.weight
        val isBonusStrategyEnabled = checkoutModel.bonusStrategyEnabled
        // An express order is the in-store-plus checkout (as the delivery block reads express).
        val isExpressDelivery = checkoutModel.type == CheckoutModel.CheckoutType.INSTORE_PLUS
        // Each applied voucher becomes its promo code plus a BigDecimal built from the discount's
        // string form, so a discount printing as 12.5 becomes exactly 12.5.
        val vouchersDiscounts = checkoutModel.appliedVouchers.map { voucher ->
            VoucherDiscount2(voucher.promoCode, BigDecimal(voucher.totalDiscount.toString()))
        }
        // These three discounts, like the donation, fall back through orZero when the model has no
        // discounts block.
        val giftCardDiscount = discounts?.giftCardDiscount.orZero()
        val certificateDiscount = discounts?.certificateDiscount.orZero()
        val bonusCardDiscount = discounts?.bonusCardDiscount.orZero()
        val donationPrice = AmountWithType(discounts?.donationPrice.orZero(), AmountWithType.PaymentType.DefaultPaymentType)
        val promotionTotal = prices?.promotionTotal.orZero()
        // Unlike promotionTotal, cumulativeDiscount and oldTotalPrice stay nullable and are passed
        // on as null when prices is missing.
        val cumulativeDiscount = prices?.cumulativeDiscount
        // The fee is passed only when the flag is on and prices exist; otherwise the summary gets
        // null.
        val serviceFee = if (serviceFeeEnabled.value && prices != null) prices.serviceFee else null
        // Arguments are positional and must follow BasketSummary's constructor order; the two
        // nulls and the true are fixed for every checkout.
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
            // With the bonus strategy on (above) and the card's bonuses written off, no accrual
            // row is shown.
            checkoutModel.bonusCardIsApply,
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
        // The mapper's list is returned unfiltered; createItems keeps only the RecyclerItem
        // entries.
        return basketTotalMapper.buildTotalItems(total1)
    }

    /**
     * The totals block of the checkout list (DeliveryDelegate): the model's rows for the chosen
     * delivery; none before a delivery is chosen.
     */
    fun createItems(checkoutModel: CheckoutModel): List<RecyclerItem> {
        // Delivery comes from shared user input state, not from the model; while it is null, the
        // block stays empty.
        val delivery = basketLoyaltyCardInteractor.userInputRepository.delivery ?: return emptyList()
        // A null groupDelivery is passed as an empty list.
        return calculateTotals(checkoutModel, checkoutModel.groupDelivery.orEmpty(), delivery)
            .filterIsInstance<RecyclerItem>()
    }
}
