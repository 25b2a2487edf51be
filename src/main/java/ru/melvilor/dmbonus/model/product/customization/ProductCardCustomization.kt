/*
 * Holds a product card layout configuration parsed by Gson: three optional lists of customization
 * elements under separate JSON keys, plus an optional experiment name.
 */
package ru.melvilor.dmbonus.model.product.customization

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable because keys may be absent. Parcelize lets the object be passed in an
 * Intent or Bundle.
 */
@Parcelize
data class ProductCardCustomization(
    @SerializedName("product_card_elements") val productCardElements: List<ProductCardCustomizationElement>?,
    @SerializedName("blocks") val blocksFirst: List<ProductCardCustomizationElement>?,
    @SerializedName("blocks2") val blocksSecond: List<ProductCardCustomizationElement>?,
    @SerializedName("experimentName") val experimentName: String?
) : Parcelable
