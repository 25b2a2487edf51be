/*
 * Pairs a VariantSizes value with an availability flag as a Parcelable.
 */
package ru.melvilor.dmbonus.model.product

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.melvilor.dmbonus.domain.legacy.model.goods.VariantSizes

/**
 * code and linearSizeTitle default to null, so callers may pass only the size and flag.
 */
@Parcelize
data class AvailabilitySizeVariant(val sizeVariant: VariantSizes,
                                   val isAvailable: Boolean,
                                   val code: String? = null,
                                   val linearSizeTitle: String? = null) : Parcelable
