/*
 * Parcelable order zone whose name and tariff may both be null.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderZone(
    val name: String?,
    val tariff: String?
) : Parcelable
