/*
 * Holds the figures a basket summary shows: prices, discounts, delivery, weight, donation and
 * bonus payment, most as nullable BigDecimal values. Only the padding is processed on
 * construction, and every other value is stored as given.
 */
package ru.melvilor.dmbonus.basket.api

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.basket.Weight

class BasketSummary(
    horizontalPadding: DpRect,
    val totalPrice: BigDecimal?,
    val groupDelivery: List<GroupDeliveryModel> = listOf(),
    val deliveryCost: Double? = null,
    val delivery: BasketDelivery? = null,
    val weight: Weight?,
    val isFreeDelivery: Boolean,
    val itemCount: Int,
    val priceWithoutDiscount: BigDecimal?,
    val isExpressDelivery: Boolean = false,
    val isGiftWrapped: Boolean,
    val voucherDiscounts: List<VoucherDiscount2>,
    val bonusDiscount: BigDecimal? = null,
    val cardDiscount: BigDecimal? = null,
    val totalDiscount: BigDecimal?,
    val donationData: AmountWithType,
    val discountPrice: BigDecimal,
    val comment: String? = null,
    val finalPrice: BigDecimal? = null,
    val payableAmount: BigDecimal?,
    val isSelected: Boolean = true,
    val paidByBonus: BigDecimal? = null
) {
    /**
     * Top and bottom are zeroed so only horizontal insets remain; a rect of left 16, top 8, right
     * 16, bottom 8 becomes 16, 0, 16, 0.
     */
    val horizontalPadding: DpRect = horizontalPadding.copy(
        top = Dp(0f),
        bottom = Dp(0f)
    )
}
