/*
 * Holds one box offer for a product as a Parcelable data class that Gson fills from JSON.
 */
package ru.melvilor.dmbonus.model.product

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

/**
 * Only the first four fields carry JSON keys, and totalDiscountPercentForBox lands in
 * totalDiscountPercent; gid, title and totalPrice are mutable.
 */
@Parcelize
data class ProductModelBox(
        @SerializedName("price") public val price: Price?,
        @SerializedName("count") public val count: Int?,
        @SerializedName("discountPercent") public val discountPercent: Float?,
        @SerializedName("totalDiscountPercentForBox") public val totalDiscountPercent: Float?,
        public var gid: ProductUniqueId,
        public var title: String,
        public var totalPrice: Price?
) : Parcelable
