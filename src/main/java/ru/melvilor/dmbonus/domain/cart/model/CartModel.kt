/*
 * Cart aggregate keyed by id; info, bonus, thresholds and gift-card limit are nullable, while the
 * three lists are never null.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartModel(
    val id: String,
    val info: CartInfoModel?,
    val bonusInfo: CartBonusModel?,
    val promocodeList: List<CartPromocodeModel>,
    val giftCards: List<CartGiftCardModel>,
    val deliveryThresholds: CartDeliveryThresholdsModel?,
    val maxGiftCardQuantity: Long?,
    val availablePromocodes: List<CartAvailablePromocodesModel>
)
