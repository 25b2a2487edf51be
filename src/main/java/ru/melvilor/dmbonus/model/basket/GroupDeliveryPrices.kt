/*
 * Parcelable holder for a delivery group's price figures, each nullable: total, cumulative
 * discount, voucher discount list and service fee.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.commons.VoucherDiscount

@Parcelize
data class GroupDeliveryPrices(
		val totalPrice: Price?,
		val cumulativeDiscountData: Price?,
		val voucherDiscounts: List<VoucherDiscount>?,
		val serviceFee: Price? // сбор за услуги
) : Parcelable
