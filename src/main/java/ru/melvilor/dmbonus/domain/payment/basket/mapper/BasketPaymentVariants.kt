/*
 * Builds the ordered lists of payment variants shown in the basket from the user's saved bindings
 * and feature switches. Saved bank cards are split by bank type. getPaymentVariants lists the
 * non-SBER cards, then a new-card entry and optionally Google Pay, while getSberPayVariants lists
 * the SBER cards followed by the SberPay entry. getQuickPayVariants does the same for saved
 * quick-pay accounts. toMokkaTariff and toMokkaVariant turn a server payment-method description
 * into a Mokka variant. The companion functions keep no state, and only dolyameTariffsExpKey reads
 * the feature manager.
 */
package ru.melvilor.dmbonus.domain.payment.basket.mapper

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.domain.payment.basket.PaymentMethodDetails
import ru.melvilor.dmbonus.domain.payment.basket.PaymentMethodTariff
import ru.melvilor.dmbonus.ext.addAllOrEmpty
import ru.melvilor.dmbonus.ext.addNonNull
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.domain.payment.PaymentMokkaTariff
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.payment.BankCardModel
import ru.melvilor.dmbonus.model.payment.BankType
import ru.melvilor.dmbonus.model.payment.PaymentBindingsModel
import ru.melvilor.dmbonus.model.payment.PaymentTariff
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates

class BasketPaymentVariants(
    feature: FeatureFlagManager
) {

    /**
     * The lambda only returns the manager passed to the constructor, so nothing new is built when
     * the value is read.
     */
    val featureLazy: Lazy<FeatureFlagManager> = LazyDelegates.lazy { feature }

    /** Dolyame and Vanta are offered per tariff (BasketPaymentVariantsLoader). */
    val dolyameTariffsExpKey: Boolean
        get() = featureLazy.value.isEnabled(FeatureFlag.DolyameTariffs)

    /**
     * Result of splitting saved cards: SBER cards go to the SberPay section, and all other cards
     * go to the regular card section.
     */
    data class BoundBankCards(
        val sberPayBankCards: List<BankCardModel>,
        val otherBankCards: List<BankCardModel>
    )

    companion object {

        // Returns null when there are no bindings or no card list. With splitting off, every card
        // goes into otherBankCards and sberPayBankCards stays empty. Example: cards [SBER, other]
        // with splitting on give sberPayBankCards=[SBER] and otherBankCards=[other].
        private fun splitBoundBankCards(
            model: PaymentBindingsModel?,
            shouldSplitSberPayBankCards: Boolean
        ): BoundBankCards? {
            val bankCardModels = model?.bankCardModels

            return when {
                bankCardModels == null -> null
                shouldSplitSberPayBankCards -> BoundBankCards(
                    sberPayBankCards = bankCardModels.filter { it.bankType == BankType.SBER },
                    otherBankCards = bankCardModels.filter { it.bankType != BankType.SBER }
                )
                else -> BoundBankCards(emptyList(), bankCardModels)
            }
        }

        // The order is fixed: bound non-SBER cards, then the new-card entry, then Google Pay if it
        // is enabled. With SberPay enabled, SBER cards are left out here and listed by
        // getSberPayVariants instead. Called with the same flag, the two lists therefore never
        // show the same card twice.
        fun getPaymentVariants(
            paymentBindings: PaymentBindingsModel?,
            isSberPayFeatureEnabled: Boolean,
            isGooglePayFeatureEnabled: Boolean
        ): ArrayList<PaymentVariant> =
            ArrayList<PaymentVariant>().apply {
                val boundBankCards = splitBoundBankCards(
                    model = paymentBindings,
                    shouldSplitSberPayBankCards = isSberPayFeatureEnabled
                )

                // A null split, from missing bindings or cards, becomes an empty list, so the
                // new-card entry below is still added.
                val bankCardModels = boundBankCards?.otherBankCards.orEmpty()

                addAllOrEmpty(
                    bankCardModels.map { bankCard ->
                        PaymentVariant.Online.Card.Bound(
                            card = bankCard,
                            boundBySberPay = false
                        )
                    }
                )

                // The new-card option is added even when there are no saved cards.
                addNonNull(PaymentVariant.Online.Card.New)

                if (isGooglePayFeatureEnabled) {
                    addNonNull(PaymentVariant.Online.GooglePay)
                }
            }

        // Mokka is available only when none of the threshold, personal-limit, rejection or
        // disabled reason codes is present. An amount string that does not parse as a number gives
        // a null threshold.
        fun toMokkaVariant(
            paymentMethod: PaymentMethodDetails,
            tariff: PaymentMokkaTariff?
        ): PaymentVariant.Online.Mokka =
            PaymentVariant.Online.Mokka(
                isAvailable = paymentMethod.run {
                    // Example: reasons [MOKKA_LIMIT_EXCEED] give isAvailable=false and
                    // isExceedPersonalLimit=true. A null reason list passes every check and gives
                    // isAvailable=true.
                    !isMinThresholdExceed &&
                        !isMaxThresholdExceed &&
                        unavailableReasons?.contains("MOKKA_LIMIT_EXCEED") != true &&
                        unavailableReasons?.contains("MOKKA_LIMIT_REJECTED") != true &&
                        unavailableReasons?.contains("PAYMENT_DISABLED") != true
                },
                minValue = paymentMethod.minThreshold.orZero(),
                maxValue = paymentMethod.maxThreshold.orZero(),
                isExceedLowerLimit = paymentMethod.isMinThresholdExceed,
                isExceedUpperLimit = paymentMethod.isMaxThresholdExceed,
                isExceedPersonalLimit = paymentMethod.unavailableReasons
                    ?.contains("MOKKA_LIMIT_EXCEED") == true,
                isMokkaLimitRejected = paymentMethod.unavailableReasons
                    ?.contains("MOKKA_LIMIT_REJECTED") == true,
                threshold = paymentMethod.amount?.toDoubleOrNull(),
                tariff = tariff
            )

        // Only the two Mokka tariff names are mapped. A null tariff, a null name or any other
        // tariff name gives null.
        fun toMokkaTariff(
            tariff: PaymentMethodTariff?
        ): PaymentMokkaTariff? =
            when (tariff?.name) {
                PaymentTariff.MOKKA_PAID -> PaymentMokkaTariff.MokkaPaid
                PaymentTariff.MOKKA_FREE -> PaymentMokkaTariff.MokkaFree
                else -> null
            }

        // Lists saved quick-pay accounts in binding order, then always a new quick-pay entry. Null
        // bindings yield only the new entry.
        fun getQuickPayVariants(paymentBindings: PaymentBindingsModel?): ArrayList<PaymentVariant> =
            ArrayList<PaymentVariant>().apply {
                val quickPayAccountModels = paymentBindings?.quickPayAccountModels.orEmpty()

                addAllOrEmpty(
                    quickPayAccountModels.map { quickPayAccountModel ->
                        PaymentVariant.Online.QuickPay.Bound(
                            memberId = quickPayAccountModel.memberId,
                            subscriptionToken = quickPayAccountModel.subscriptionToken,
                            senderBank = quickPayAccountModel.senderBank,
                            bankIcon = quickPayAccountModel.bankIcon
                        )
                    }
                )

                addNonNull(PaymentVariant.Online.QuickPay.New)
            }

        // Returns an empty list when SberPay is off, so neither SberPay nor SBER cards appear in
        // this section. Otherwise SBER cards marked boundBySberPay come first, followed by the
        // SberPay option, which is added even with no saved cards.
        fun getSberPayVariants(
            paymentBindings: PaymentBindingsModel?,
            isSberPayFeatureEnabled: Boolean
        ): List<PaymentVariant> {
            return if (!isSberPayFeatureEnabled) {
                return emptyList()
            } else {
                ArrayList<PaymentVariant>().apply {
                    // Splitting is always on here, because this branch runs only when the flag is
                    // true.
                    val boundBankCards = splitBoundBankCards(
                        model = paymentBindings,
                        shouldSplitSberPayBankCards = isSberPayFeatureEnabled
                    )

                    val bankCardModels = boundBankCards?.sberPayBankCards.orEmpty()

                    addAllOrEmpty(
                        bankCardModels.map { bankCard ->
                            PaymentVariant.Online.Card.Bound(
                                card = bankCard,
                                boundBySberPay = true
                            )
                        }
                    )

                    addNonNull(PaymentVariant.Online.SberPay)
                }
            }
        }

    }

}
