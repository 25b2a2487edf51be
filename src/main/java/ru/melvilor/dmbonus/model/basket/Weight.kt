/*
 * Parcelable pair of total and available amounts, either of which may be null.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Weight(
        val total: Int?,
        val available: Int?
) : Parcelable
