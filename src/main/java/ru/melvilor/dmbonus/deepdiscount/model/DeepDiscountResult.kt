/*
 * Parcelable result of a deep-discount choice that holds the goods, the selected goods and product
 * ids, the quantity, the buy method and analytics context, so it can be written into and read back
 * from a Parcel.
 */
package ru.melvilor.dmbonus.deepdiscount.model

import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.usersapi.deepdiscount.DeepDiscountOfferBuyMethodModel

/**
 * The Parcelize plugin generates the Parcel code from the constructor properties, and quantity is
 * the only one that is neither nullable nor defaulted.
 */
@kotlinx.parcelize.Parcelize
data class DeepDiscountResult(
    val goods: Goods? = null,
    val selectedGoods: Goods? = null,
    val productId: ProductUniqueId? = null,
    val quantity: Int,
    val analyticsId: String?,
    val position: Int?,
    val deliveryLoaded: Boolean?,
    val selectedProductId: ProductUniqueId?,
    val buyMethod: DeepDiscountOfferBuyMethodModel?,
    val recommendationBlock: String?,
    val isFromTriggerShowcase: Boolean = false
) : Parcelable
