/*
 * Decides whether the gift cards marked for use cover what is left to pay. The result is false
 * while the GiftCards flag is off. Otherwise the remaining sum is old total minus discount minus
 * any applied bonus.
 */
package ru.melvilor.dmbonus.domain.basket

import java.math.BigDecimal

import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

class GiftCardCoverageChecker(
    private val basketDataPassRepository: BasketPaymentState,
    private val featureFlags: FeatureFlagManager,
) {

    fun canPayWithGiftCards(): Boolean {
        // The && short-circuits, so payment state is not read when the flag is off.
        return featureFlags.isEnabled(FeatureFlag.GiftCards) && run {
            val basketCommonParams = basketDataPassRepository.paymentMethod
            // Only cards with use set are added up; a null list counts as zero.
            val giftCardsSum = basketCommonParams.giftCards?.fold(BigDecimal.ZERO) { acc: BigDecimal, giftCardModel: BasketGiftCardModel ->
                acc + if (giftCardModel.use) BigDecimal.valueOf(giftCardModel.sum) else BigDecimal.ZERO
            } ?: BigDecimal.ZERO

            val basketBonus = (basketCommonParams.bonusCard?.checkoutBonus ?: 0.0).takeIf { basketCommonParams.bonusCardIsApply } ?: 0.0
            // For example, old total 1000, discount 200 and an applied bonus of 100 give 700, so
            // used cards of 500 and 300 (800) cover it. When the bonus card is not applied, the
            // bonus counts as 0.
            val toPay = basketCommonParams.prices?.oldTotalPrice.orZero() - basketCommonParams.prices?.discountTotal.orZero() - BigDecimal.valueOf(basketBonus)
            giftCardsSum >= toPay
        }
    }
}
