/*
 * Pairs a voucher string with a BigDecimal price and a currency string, all nullable and
 * Parcelable.
 */
package ru.melvilor.dmbonus.domain.legacy.model.commons

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class VoucherDiscount(
    val voucher: String?,
    val price: BigDecimal?,
    val currency: String?,
) : Parcelable
