/*
 * Holds nullable lists of doubles for dolyame, vanta and mokka; Parcelize generates the Parcel
 * code.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BankCalculations(
    val dolyame: List<Double>?,
    val vanta: List<Double>?,
    val mokka: List<Double>?
) : Parcelable
