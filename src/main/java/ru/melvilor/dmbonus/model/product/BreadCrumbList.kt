/*
 * Holds Category breadcrumbs and an optional ProductCardCustomization, read from JSON by Gson and
 * passed on as a Parcelable.
 */
package ru.melvilor.dmbonus.model.product

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.product.customization.ProductCardCustomization

@Parcelize
data class BreadCrumbList(
    @SerializedName("breadcrumbs") val breadCrumbs: List<Category>,
    @SerializedName("product_card_customization") val productCardCustomization: ProductCardCustomization?
) : Parcelable
