/*
 * Immutable holder for one cart line: the product and its prices, the quantity with its order
 * bounds, stock and delivery flags, and the voucher and promo codes applied to it.
 */
package ru.melvilor.dmbonus.domain.cart.model

/**
 * No init block checks values, so nothing enforces quantity between minQuantityInOrder and
 * maxQuantityInOrder, and product, prices, box and bestPromocode may be null.
 */
data class CartEntriesModel(
    val product: CartProductModel?,
    val prices: CartProductPricesModel?,
    val quantity: Int,
    val maxQuantityInOrder: Int,
    val minQuantityInOrder: Int?,
    val availability: VisibilityMode,
    val expressQuantity: Int,
    val postponed: Boolean,
    val pricePerItem: List<CartPricePerItemModel>?,
    val box: CartBoxModel?,
    val weight: Double,
    val isFromMarketplace: Boolean,
    val labels: List<CartLabelsModel>,
    val availableOffline: Boolean,
    val nearestDeliveryDate: CartNearestDeliveryDateModel?,
    val isOutOfStock: Boolean,
    val appliedVoucherCode: String,
    val bestPromocode: CartBestPromocodeModel?,
    val signs: List<String>,
    val sapUid: String,
)
