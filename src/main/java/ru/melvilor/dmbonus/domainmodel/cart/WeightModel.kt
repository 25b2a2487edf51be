/*
 * Parcelable pair of total and available values, so it can travel in Android Bundles.
 */
package ru.melvilor.dmbonus.domainmodel.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WeightModel(
    val total: Int,
    val available: Int
) : Parcelable
