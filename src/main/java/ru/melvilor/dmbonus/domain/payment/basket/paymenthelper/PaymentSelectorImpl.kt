/*
 * Implements PaymentSelector. selectPaymentVariant maps the default payment type to a predicate
 * and picks the first matching variant. resolveShortPaymentsParams takes per-type counts from the
 * merged method list or from the bindings model. filterPaymentVariants walks the variants once in
 * order and keeps per-group counters, so it can drop entries past a limit. It returns null when
 * nothing was dropped.
 */
package ru.melvilor.dmbonus.domain.payment.basket.paymenthelper

import ru.melvilor.dmbonus.ErrorOrDolyameFilter
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.payment.PaymentBindingsModel
import ru.melvilor.dmbonus.model.payment.PaymentTariff
import ru.melvilor.dmbonus.model.payment.ShortPaymentsParams

class PaymentSelectorImpl : PaymentSelector {

    /**
     * The `when` builds a filter object for the type, and the cast lets firstOrNull use that
     * object as its predicate. MOKKA is the only branch that uses the tariff. UNKNOWN, CASH and
     * LOYALTY get FalseVariantFilter. When no variant passes, the caller's fallback is returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun selectPaymentVariant(
        defaultPaymentType: PaymentType,
        paymentVariants: List<PaymentVariant>,
        tariff: PaymentTariff?,
        fallback: PaymentVariant
    ): PaymentVariant {
        return paymentVariants.firstOrNull(
            when (defaultPaymentType) {
                PaymentType.CARD -> CardVariantFilter()
                PaymentType.QUICKPAY -> QuickPayVariantFilter()
                PaymentType.SBERPAY -> SberPayVariantFilter()
                PaymentType.MOKKA -> MokkaTariffFilter(tariff)
                PaymentType.DOLYAME -> ErrorOrDolyameFilter(1)
                PaymentType.VANTA -> VantaAvailableFilter()
                PaymentType.UNKNOWN,
                PaymentType.CASH,
                PaymentType.LOYALTY -> FalseVariantFilter()
            } as (PaymentVariant) -> Boolean
        ) ?: fallback
    }

    /**
     * With useMergedMethods false, the merged list is ignored. A null model, or a model without
     * params, gives a default ShortPaymentsParams().
     */
    override fun resolveShortPaymentsParams(
        mergedPaymentMethods: ArrayList<PaymentSelector.ShortPaymentData>,
        model: PaymentBindingsModel?,
        useMergedMethods: Boolean
    ): ShortPaymentsParams {
        if (useMergedMethods) {
            // find takes the first entry of each type. If there is no entry for a type, its limit
            // stays null, which the filter treats as unlimited.
            val maxBankCards = mergedPaymentMethods.find { it.type == PaymentType.CARD }?.maxItemsCount
            val maxQuickPays = mergedPaymentMethods.find { it.type == PaymentType.QUICKPAY }?.maxItemsCount
            return ShortPaymentsParams(maxBankCards, maxQuickPays)
        }

        return model?.shortPaymentsParams ?: ShortPaymentsParams()
    }

    /**
     * For example, take maxBankCards=2 and maxQuickPays=null with three plain cards, one SberPay
     * and one card bound by SberPay. The filter keeps two plain cards, the SberPay and the bound
     * card, so four of five remain and the list is returned.
     */
    override fun filterPaymentVariants(
        paymentVariants: List<PaymentVariant>,
        shortPaymentsParams: ShortPaymentsParams
    ): ArrayList<PaymentVariant>? {
        val quickPaysLimit = shortPaymentsParams.maxQuickPays
        val bankCardsLimit = shortPaymentsParams.maxBankCards
        // SberPay и карты, привязанные через SberPay, ограничиваются тем же maxBankCards
        val boundByCardPaysLimit = shortPaymentsParams.maxBankCards

        var bankCardsCount = 0
        var quickPaysCount = 0
        var boundByCardPaysCount = 0

        // A null limit means the SberPay group is never capped.
        val isVariantAvailableByCount = { isAvailable: Boolean ->
            isAvailable && (boundByCardPaysLimit == null || boundByCardPaysCount < boundByCardPaysLimit)
        }

        val result = arrayListOf<PaymentVariant>()

        for (variant in paymentVariants) {
            when (variant) {
                is PaymentVariant.Online.Card -> {
                    // Only bound cards flagged boundBySberPay count toward the SberPay group. All
                    // other cards use bankCardsCount.
                    if (variant is PaymentVariant.Online.Card.Bound && variant.boundBySberPay) {
                        if (isVariantAvailableByCount(true)) {
                            result.add(variant)
                            boundByCardPaysCount++
                        }
                    } else {
                        if (bankCardsLimit != null) {
                            if (bankCardsCount < bankCardsLimit) {
                                result.add(variant)
                                bankCardsCount++
                            }
                        } else {
                            result.add(variant)
                        }
                    }
                }
                is PaymentVariant.Online.SberPay -> {
                    if (isVariantAvailableByCount(true)) {
                        result.add(variant)
                        boundByCardPaysCount++
                    }
                }
                is PaymentVariant.Online.QuickPay -> {
                    if (quickPaysLimit != null) {
                        if (quickPaysCount < quickPaysLimit) {
                            result.add(variant)
                            quickPaysCount++
                        }
                    } else {
                        result.add(variant)
                    }
                }
                else -> result.add(variant)
            }
        }

        // Because variants are only ever dropped, a result of equal size means nothing was
        // filtered, and null tells the caller that the original list stands.
        return if (result.size < paymentVariants.size) {
            result
        } else {
            null
        }
    }
}
