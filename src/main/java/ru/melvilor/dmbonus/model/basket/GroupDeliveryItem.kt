/*
 * Parcelable line of a delivery group: a SKU with its quantity and total, an optional old total
 * and a last-item flag.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

@Parcelize
data class GroupDeliveryItem(
    val skuId: String,
    val last: Boolean,
    val quantity: Int,
    val total: Price,
    val oldTotalPrice: BigDecimal?
) : Parcelable
