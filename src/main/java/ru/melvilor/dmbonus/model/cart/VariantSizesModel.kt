/*
 * Parcelable variant size record; @Parcelize generates the parcel code, so instances can pass
 * between Android components.
 */
package ru.melvilor.dmbonus.model.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VariantSizesModel(
        val variantId: String,
        val size: String,
        val sizeLinear: Float,
        val sizeManufacturer: String
    ): Parcelable
