/*
 * Holds one goods entry's ids, name, counts, image and current and old totals; @Parcelize
 * generates its Parcelable code for Android bundles.
 */
package ru.melvilor.dmbonus.ui.deliveryvariants

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class GoodsPreview(
    val id: String,
    val parentId: String?,
    val name: String,
    val quantity: Int,
    val realQuantity: Int,
    val imageUrl: String?,
    val total: BigDecimal,
    val totalOld: BigDecimal,
    val hasDiscount: Boolean,
) : Parcelable
